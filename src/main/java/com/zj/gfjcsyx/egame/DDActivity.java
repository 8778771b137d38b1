package com.zj.gfjcsyx.egame;

import lorlalin.LorlalinActivity;

/**
 * Game entry activity; lifecycle forwarding to native code is inherited from LorlalinActivity.
 */
public class DDActivity extends LorlalinActivity {
}
