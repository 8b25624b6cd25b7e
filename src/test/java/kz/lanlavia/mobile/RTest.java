/*
 * Robolectric tests check the generated R class against the resources the app actually loads. One
 * test walks every nested class of R by reflection and matches each field to the type and entry
 * name at its id. The other tests read the application info, resolve theme attributes through the
 * shared helper, and compare fixed string and integer values.
 */
package kz.lanlavia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * Each call builds a fresh theme and applies the style with force set, so its values win. Values
   * come back in the order the attributes are given, so index 0 holds the first one.
   */
  private TypedArray theme(int style, int... attrs) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }

  @Test
  public void everyFieldNamesItsResourceAtItsId() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        String name = res.getResourceEntryName(id);
        // Style names contain dots, but field names cannot, so dots become underscores before
        // comparing; Theme.App.SplashScreen matches the field Theme_App_SplashScreen.
        assertEquals(field.getName(), type == R.style.class ? name.replace('.', '_') : name);
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(field.getName(), res.getDrawable(id, null));
        } else if (type == R.raw.class) {
          // Opening the stream throws if the raw resource cannot be read, so opening and closing
          // it is the whole check.
          res.openRawResource(id).close();
        }
      }
    }
  }

  @Test
  public void appTakesNameIconsAndThemeFromTheTable() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("mobile", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    // The color is compared as a resolved value, and the background as a resource id.
    TypedArray a = theme(info.theme, android.R.attr.colorPrimary, android.R.attr.editTextBackground);
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(0, 0));
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(1, 0));
  }

  @Test
  public void splashScreenThemeGivesBackgroundAndLogo() {
    TypedArray a = theme(R.style.Theme_App_SplashScreen,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon);
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(1, 0));
  }

  @Test
  public void expoAndReactNativeSettingsResolve() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
