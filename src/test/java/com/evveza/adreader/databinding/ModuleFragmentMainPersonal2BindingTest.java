/*
 * Verifies the personal page view binding. Each public field must hold the view found under the
 * root by its id, and that id's entry name must equal the field name once underscores are dropped
 * and case is ignored. Both inflate overloads are checked, and bind is checked to fail with a
 * message that names the id of a removed view.
 */
package com.evveza.adreader.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ModuleFragmentMainPersonal2BindingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    private static void assertFieldsBound(ModuleFragmentMainPersonal2Binding binding) throws Exception {
        int count = 0;
        // getFields sees public fields only. personRecAd3, for example, matches the entry
        // person_rec_ad3 because personrecad3 equals it when case is ignored.
        for (Field field : ModuleFragmentMainPersonal2Binding.class.getFields()) {
            View view = (View) field.get(binding);
            String entry = view.getResources().getResourceEntryName(view.getId());
            assertTrue(field.getName(), entry.replace("_", "").equalsIgnoreCase(field.getName()));
            // assertSame requires the very object found in the tree, not merely an equal view.
            assertSame(field.getName(), view, binding.getRoot().findViewById(view.getId()));
            count++;
        }
        // The 91 must track the number of public view fields, so adding or removing a bound id in
        // the layout changes it.
        assertEquals(91, count);
    }

    @Test
    public void inflateBindsEveryViewOfItsId() throws Exception {
        ModuleFragmentMainPersonal2Binding plain = ModuleFragmentMainPersonal2Binding.inflate(inflater);
        assertFieldsBound(plain);
        // The one-argument inflate leaves the root without a parent.
        assertNull(plain.getRoot().getParent());

        FrameLayout parent = new FrameLayout(context);
        // With attachToParent false the root is not added to parent, yet it gets
        // FrameLayout.LayoutParams built from the parent.
        ModuleFragmentMainPersonal2Binding inParent = ModuleFragmentMainPersonal2Binding.inflate(inflater, parent, false);
        assertFieldsBound(inParent);
        assertEquals(0, parent.getChildCount());
        assertTrue(inParent.getRoot().getLayoutParams() instanceof FrameLayout.LayoutParams);
    }

    @Test
    public void bindNamesTheMissingId() {
        // Removing one required view from the tree makes a later bind on the same root fail.
        ModuleFragmentMainPersonal2Binding binding = ModuleFragmentMainPersonal2Binding.inflate(inflater);
        ((ViewGroup) binding.personRecAd3.getParent()).removeView(binding.personRecAd3);
        try {
            ModuleFragmentMainPersonal2Binding.bind(binding.getRoot());
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: "));
            // The message ends with the full resource name, hence endsWith rather than an exact
            // match.
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/person_rec_ad3"));
        }
    }
}
