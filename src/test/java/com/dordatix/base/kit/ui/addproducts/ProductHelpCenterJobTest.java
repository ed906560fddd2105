package com.dordatix.base.kit.ui.addproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.install.Brand;
import com.dordatix.base.kit.install.Category;
import com.dordatix.base.kit.install.ProductInstaller;
import com.dordatix.base.kit.install.Region;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The product help centre: its catalogue view, injected through the app's view component,
 * lists the brands of the kits' installers; tapping a brand opens the next level narrowed to that
 * brand (carrying the install request code), where tapping the product starts its install for a
 * result, and a finished install closes the level with that result. The app's kit declares no
 * installer, so the catalogue gets one from a kit of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductHelpCenterJobTest {

    private static final int END_INSTALL = 7;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop();
        }
    }

    private static DaggerZalleVexApplication_HiltComponents_SingletonC component() {
        return (DaggerZalleVexApplication_HiltComponents_SingletonC)
                ((ZalleVexApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** A kit offering one installer of the maker's brand, as a product kit declares it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ArrayList<Kit<?>> kits(Intent install, Region... regions) {
        final DaggerZalleVexApplication_HiltComponents_SingletonC component = component();
        final ProductInstaller installer = new ProductInstaller(new ArrayList<Category>(), new ArrayList<>(Arrays.asList(Brand.Companion.getDORDATIX())),
                new ArrayList<>(Arrays.asList(ModuleType.ZalleVex)), install, null, null, false,
                // Its picture and name resources.
                R.drawable.picto_brand_dordatix, ModuleType.ZalleVex.defaultNameResId,
                new ArrayList<>(Arrays.asList(regions)), new ArrayList<Region>(), false, null);
        Kit kit = new Kit(component.zallevexKit().creator) {
            @Override
            public ArrayList<ModuleType> getProducts() {
                return component.zallevexKit().getProducts();
            }

            @Override
            public ZallevexDataNotifier getNotifier() {
                return component.zallevexKit().getNotifier();
            }

            @Override
            public ArrayList<ProductInstaller> collectInstallers() {
                return new ArrayList<>(Arrays.asList(installer));
            }
        };
        ArrayList<Kit<?>> kits = new ArrayList<>();
        kits.add(kit);
        return kits;
    }

    private ProductHelpCenterActivity open(Intent intent, Intent install, Region... regions) {
        ActivityController<ProductHelpCenterActivity> controller = Robolectric.buildActivity(ProductHelpCenterActivity.class, intent);
        controllers.add(controller);
        controller.create();
        ProductHelpCenterActivity activity = controller.get();
        AddProductInstallerView view = activity.productInstallerView;
        // The view was injected by the app's view component; it gets the catalogue of the test kit.
        assertTrue(view.addProductProductInstallerInteractor instanceof AddProductInstallerInteractorImpl);
        view.addProductProductInstallerInteractor = new AddProductInstallerInteractorImpl(kits(install, regions),
                component().currentHomeNotifier(), component().userNotifier());
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** The first view of this type in the tree below the view, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aBrandLeadsToItsProductWhoseFinishedInstallClosesTheLevel() {
        Context context = RuntimeEnvironment.getApplication();
        Intent install = new Intent("com.dordatix.test.INSTALL_STATION");

        ProductHelpCenterActivity brands = open(ProductHelpCenterActivity.Companion.createIntent(context, null, null, null,
                false, false, END_INSTALL), install);
        BrandViewItem brand = find(brands.getWindow().getDecorView(), BrandViewItem.class);
        assertNotNull("no brand listed", brand);
        brand.performClick();
        Intent next = shadowOf(brands).getNextStartedActivity();
        assertNotNull("the brand opened nothing", next);
        assertEquals(ProductHelpCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Brand.Companion.getDORDATIX(), next.getParcelableExtra("EXTRA_BRAND"));
        assertEquals(END_INSTALL, next.getIntExtra("EXTRA_END_INSTALL", 0));

        ProductHelpCenterActivity products = open(next, install);
        assertEquals(Brand.Companion.getDORDATIX(), products.productInstallerView.getBrand());
        assertNull(find(products.getWindow().getDecorView(), BrandViewItem.class));
        ProductInstallerViewItem product = find(products.getWindow().getDecorView(), ProductInstallerViewItem.class);
        assertNotNull("no product listed for the brand", product);
        product.performClick();
        ShadowActivity.IntentForResult started = shadowOf(products).getNextStartedActivityForResult();
        assertNotNull("the product's install was not started", started);
        assertEquals(install.getAction(), started.intent.getAction());
        assertEquals(END_INSTALL, started.requestCode);
        assertFalse(products.isFinishing());

        shadowOf(products).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue("a finished install did not close the level", products.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(products).getResultCode());
    }

    @Test
    public void aFilteredCatalogueKeepsTheDetectedRegion() {
        ProductHelpCenterActivity brands = open(ProductHelpCenterActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                null, null, null, true, false, END_INSTALL), new Intent("com.dordatix.test.INSTALL_STATION"), Region.USA, Region.EUROPE);
        // With no home or user country the detected region is Europe, not the catalogue's first one.
        assertEquals(Region.EUROPE, brands.productInstallerView.getRegion());
    }
}
