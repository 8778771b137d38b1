/*
 * Checks the hand-written R against the packed resources. For each nested class of R and each
 * public field in it, the field's int is looked up as a resource id, and its type and entry names
 * must equal the class and field names.
 */
package com.zj.gfjcsyx.egame;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	
	/** Each id of the hand-written R names the resource that the packed resources give it. */
	@Test
	public void idsResolveToTheResourcesTheyName() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for( Class<?> type : R.class.getClasses() ){
			for( Field field : type.getFields() ){
				int id = field.getInt(null);
				assertEquals(type.getSimpleName() +"/"+ field.getName(),
						resources.getResourceTypeName(id) +"/"+ resources.getResourceEntryName(id));
			}
		}
	}
}
