/*
 * Starts FuncChooseActivity against AppData.host, moves the clock on three seconds and waits for
 * the face engine failure toast. It then prints the visible texts of the home screen and of each
 * MainActivity the home screen asked to start, then the latest toast. print and printTexts walk
 * the decor view tree depth first.
 */
package com.telnodex.yst_a1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import utils.AppData;

/**
 * The program's start (see the README): the server replacement runs, the app starts in Robolectric
 * as its manifest says (YstApp, then the launcher), and the screen that shows is printed. The
 * system property yst.host points the app at another server.
 */
public class StartKiosk extends KioskTestBase {

    @Test
    public void start() throws Exception {
        // An unset or empty property leaves the host that AppData already holds.
        String host = System.getProperty("yst.host");
        if (host != null && !host.isEmpty()) {
            AppData.host = host;
        }
        System.out.println("server: " + AppData.host);
        Activity home = start(FuncChooseActivity.class, new Intent(app(), FuncChooseActivity.class));
        passTime(java.time.Duration.ofSeconds(3));
        idleUntil(() -> ShadowToast.showedToast("人脸识别引擎加载失败"));
        print(home);
        // Drains every intent the home screen queued. Only intents for MainActivity are started
        // and printed; any other intent is taken off the queue and dropped.
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                print(start(MainActivity.class, next));
            }
            next = shadowOf(home).getNextStartedActivity();
        }
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    /**
     * A view that isn't VISIBLE is skipped together with all its children. A TextView prints its
     * text, or its hint when the text is empty and a hint is set. Children are then visited in
     * index order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  " + view.getClass().getSimpleName() + " (hint): " + ((TextView) view).getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
