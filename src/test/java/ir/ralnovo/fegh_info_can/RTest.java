/*
 * Robolectric tests that check the generated R class against the app's built resources. Each
 * nested id resolves back to its own qualified name, and every view id appears in some inflated
 * layout. The menu holds its favorites item, and the manifest points at the expected icon and
 * theme.
 */
package ir.ralnovo.fegh_info_can;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class RTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdResolvesToItsOwnName() throws Exception {
        Resources res = app.getResources();
        int count = 0;
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields hold attribute arrays and indexes rather than resource ids, so they
            // are not name-checked.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                assertEquals("ir.ralnovo.fegh_info_can:" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // Fixed total of checked fields, so adding or removing any resource makes this fail until
        // the number is updated.
        assertEquals(521, count);
        // Checks that the styleable index maps back to the attribute it names.
        assertEquals(R.attr.fontName, R.styleable.MyTextView[R.styleable.MyTextView_fontName]);
    }

    @Test
    public void layoutsInflateWithTheirViewIds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        Set<Integer> found = new HashSet<Integer>();
        for (Field layout : R.layout.class.getFields()) {
            View root = inflater.inflate(layout.getInt(null), null);
            for (Field id : R.id.class.getFields()) {
                if (root.findViewById(id.getInt(null)) != null) found.add(id.getInt(null));
            }
        }
        // Added by hand because menuInflates checks this id separately from the layouts.
        found.add(R.id.itemFavorites);
        assertEquals(R.id.class.getFields().length, found.size());
    }

    @Test
    public void menuInflates() {
        // PopupMenu needs an anchor view, so a bare view created here serves.
        PopupMenu popup = new PopupMenu(app, new View(app));
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        assertNotNull(popup.getMenu().findItem(R.id.itemFavorites));
    }

    @Test
    public void manifestNamesIconAndTheme() {
        assertEquals(R.drawable.ico, app.getApplicationInfo().icon);
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
    }
}
