/*
 * Checks, for five module wraps, that each one's provider fields hold an instance from that
 * module's package. setUp loads ARouter's route tables before any wrap is fetched. check reflects
 * over every declared field typed as an IBaseProvider and records the wrap with the value found
 * when that value is null or from another package. Failures are gathered, so one run reports every
 * wrong wrap at once.
 */
package com.tj.tjbase.route;

import static org.junit.Assert.assertEquals;

import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each module's wrap gets, through its route path, the provider of that module.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteWrapsTest {

    @Before
    public void setUp() throws Exception {
        // Must come before the first getInstance of a wrap, because a wrap injects its provider
        // only once.
        RouterHarness.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void moduleWrapsResolveTheirModulesProviders() throws Exception {
        List<String> wrong = new ArrayList<>();
        check(wrong, TJShareProviderImplWrap.getInstance(), "com.tj.tjshare.");
        check(wrong, TJHuodongProviderImplWrap.getInstance(), "com.tj.huodong.");
        check(wrong, TJJiFengProviderImplWrap.getInstance(), "com.tj.tjjifeng.");
        check(wrong, TJMediaSubProviderImplWrap.getInstance(), "com.tj.tjmediasub.");
        check(wrong, TJAnchorShowProviderImplWrap.getInstance(), "com.tj.tjanchorshow.");
        // Comparing the list's text puts every failing wrap into the assertion message.
        assertEquals("wraps without their module's provider", "[]", wrong.toString());
    }

    private static void check(List<String> wrong, Object wrap, String modulePackage) throws IllegalAccessException {
        for (Field field : wrap.getClass().getDeclaredFields()) {
            // Fields of other types are ignored, so a wrap with no provider field is never
            // reported.
            if (IBaseProvider.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                Object provider = field.get(wrap);
                // The package prefix ends in a dot, so that for example com.tj.tjsharex would not
                // pass as com.tj.tjshare.
                if (provider == null || !provider.getClass().getName().startsWith(modulePackage)) {
                    wrong.add(wrap.getClass().getSimpleName() + "=" + provider);
                }
            }
        }
    }
}
