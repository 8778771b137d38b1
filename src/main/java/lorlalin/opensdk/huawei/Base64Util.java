package lorlalin.opensdk.huawei;

public class Base64Util
{
	private static char[] alphabet =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
					.toCharArray();

	private static byte[] decodeTable = new byte[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			decodeTable[i] = (byte) 0xff; // 没有对应项的元表用 0xff 表示
		}

		for (int i = 'A'; i <= 'Z'; i++)
		{
			decodeTable[i] = (byte) (i - 'A'); // 字符 A-Z 的元组值是 0 到 25
		}

		for (int i = 'a'; i <= 'z'; i++)
		{
			decodeTable[i] = (byte) (i + (26 - 'a')); // 字符 a-z 的元组值是 26 到 51
		}

		for (int i = '0'; i <= '9'; i++)
		{
			decodeTable[i] = (byte) (i + (52 - '0')); // 字符 0-9 的元组值是 52 到 61
		}

		decodeTable['+'] = 62; // 字符 + 的元组值是 62
		decodeTable['/'] = 63; // 字符 / 的元组值是 63
	}

	public static byte[] decode(String input)
	{
		int inputLength = input.length();

		// 除去字符串中所有不在解码表中存在的字符
		for (int i = 0; i < input.length(); i++)
		{
			if ((input.charAt(i) > 255)
					|| (decodeTable[input.charAt(i)] < 0))
			{
				inputLength--;
			}
		}

		// 按输入字符串的长度预设输出数组的长度，基本长度是 inputLength/4*3
		// 如果输入字符串的长度 % 4 为 2 加一个 byte 空间，为 3 加两个 byte 空间
		int outputLength = (inputLength / 4) * 3;

		if ((inputLength % 4) == 3)
		{
			outputLength += 2;
		}
		if ((inputLength % 4) == 2)
		{
			outputLength += 1;
		}
		byte[] out = new byte[outputLength];

		int shift = 0; // 记录转码时应该移动的 bit 位
		int accum = 0; // 存放累积的 bit，满 8 bit 输出一个字节
		int index = 0; // 输出数组的指针

		// 输入字符串中的每一个字符都在 Base64 编码表中找到对应的元组值
		// 每个值的 6bit 依次放到 accum 中，移动到输出字符的正确位置
		for (int c = 0; c < input.length(); c++)
		{
			int value = (input.charAt(c) > 255) ? -1
					: decodeTable[input.charAt(c)];

			if (value >= 0)
			{
				accum <<= 6;
				shift += 6;
				accum |= value;
				if (shift >= 8)
				{
					shift -= 8;
					out[index++] = (byte) ((accum >> shift) & 0xff);
				}
			}
		}

		// 解码长度与预设长度不符时返回空数组
		if (index != out.length)
		{
			return new byte[0];
		}
		return out;
	}

	public static String encode(byte[] data)
	{
		return encode(data, data.length);
	}

	public static String encode(byte[] data, int length)
	{
		// 输出长度一定是 4 的倍数，不足的用 = 补齐
		char[] out = new char[((length + 2) / 3) * 4];

		// 处理过程是每三个字符为一组，总共24位，每 6 位为一组，取从 alphabet 对应位的字符
		// 如果剩余字符不足三个字符，则用 0 代替，总共剩余 1 或 2 个字符的情况。这时对应的
		// 6 位的组也只有 2 或 3 组，不足的以 = 补齐
		for (int i = 0, index = 0; i < length; i += 3, index += 4)
		{
			boolean quad = false;
			boolean trip = false;

			int val = (0xff & data[i]);
			val <<= 8;
			if ((i + 1) < length)
			{
				val |= (0xff & data[i + 1]);
				trip = true;
			}
			val <<= 8;
			if ((i + 2) < length)
			{
				val |= (0xff & data[i + 2]);
				quad = true;
			}
			out[index + 3] = alphabet[(quad ? (val & 0x3f) : 64)];
			val >>= 6;
			out[index + 2] = alphabet[(trip ? (val & 0x3f) : 64)];
			val >>= 6;
			out[index + 1] = alphabet[(val & 0x3f)];
			val >>= 6;
			out[index + 0] = alphabet[(val & 0x3f)];
		}

		return new String(out);
	}
}
