package medical.com.medical.application;

import java.lang.reflect.Field;

import medical.com.medical.database.CategoriesTable;

/**
 * The app as Robolectric starts it for each test. Robolectric keeps static fields between tests,
 * while a device starts each process with them empty: the caches that still hold the previous
 * test's preferences and database are cleared before the app's own start runs.
 */
public class TestMedical_application extends Medical_application {

    @Override
    public void onCreate() {
        // Cleared before super.onCreate() so that the app's own start rebuilds them for this test.
        // The field names must match exactly, or the start fails with an AssertionError.
        clear(Medical_application.class, "preferences");
        clear(Medical_application.class, "database");
        clear(CategoriesTable.class, "database");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A null receiver, because the fields are static.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
