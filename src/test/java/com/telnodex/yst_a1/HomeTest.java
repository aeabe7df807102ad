package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import org.junit.Test;

public class HomeTest extends KioskTestBase {

    @Test
    public void freshStartOpensTheBindScreen() {
        FuncChooseActivity home = start(FuncChooseActivity.class, new Intent(app(), FuncChooseActivity.class));
        waitForToast("人脸识别引擎加载失败");

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TextView bindText = (TextView) ((View) home.getBinding().funcOperationBg.getParent()).findViewWithTag(null);
        assertTrue(home.getBinding().getVm().hasBind.get() == false);
    }
}
