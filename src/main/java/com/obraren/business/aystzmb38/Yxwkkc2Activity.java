/*
 * An Android screen that inflates its layout when created, can open Gkednb1Activity on request,
 * and hands each redelivered intent to the Sensors Data push tracker after the framework has
 * processed it. The static helpers share no state with the activity or with one another. Some
 * return the current time as a Date, some print to standard output, and some always end by
 * throwing an unchecked exception. Others compare successive clock readings and print which way
 * time appeared to move. No call order is needed among the static helpers; each can run on its
 * own.
 */
package com.obraren.business.aystzmb38;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.vipgift.R;

import java.util.Date;

public class Yxwkkc2Activity extends Activity {

    public long lastTimestamp;

    
/**
 * Each call builds a new Date set to the current time in milliseconds, so two calls give separate
 * objects that may hold different instants; the other currentDate methods behave the same way.
 */
public static Date currentDate1() {
        return new Date();
    }

    /**
     * Always fails: the checked Exception thrown inside the try is caught at once and rethrown
     * wrapped in a RuntimeException, so callers need no throws clause yet still get the original
     * as the cause.
     */
    public static void throwFailure01() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            // Wrapping keeps the checked exception, with its message and stack trace, reachable
            // through getCause() on the thrown RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static void throwFailure02() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one of three messages depending on how later clock readings compare with the first;
     * it returns nothing and keeps no state between calls.
     */
    public static void checkClockDrift01() {
        long currentTimeMillis = System.currentTimeMillis();

        // Each branch test reads the clock again, so up to three different readings take part. For
        // example, with a first reading of 1000, a second of 1001 fails the less-than test, and if
        // the third reads exactly 1000 after a wall-clock adjustment the "stood still" line is
        // printed. A reading below the first can occur because currentTimeMillis follows the wall
        // clock, which may be set back.
        if (System.currentTimeMillis() < currentTimeMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

/**
 * The args array is never read, so null or an empty array is accepted; only the fixed greeting is
 * printed.
 */
public static void printHello01(String[] args) {
        System.out.println("Hello");
    }

    
public static void throwFailure03() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwFailure04() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static Date currentDate2() {
        return new Date();
    }

public static Date currentDate3() {
        return new Date();
    }

    
public static void throwFailure05() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwFailure06() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void  throwFailure07() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static void printHello02(String[] args) {
        System.out.println("Hello");
    }

    
    public static void printHello03(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello04(String[] args) {
        System.out.println("Hello");
    }
public static void throwFailure08() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static void printHello05(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-way comparison as checkClockDrift01, with a fresh first reading taken on every
     * call.
     */
    public static void checkClockDrift02() {
        long currentTimeMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTimeMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printHello06(String[] args) {
        System.out.println("Hello");
    }

    
public static Date currentDate4() {
        return new Date();
    }

    public static void printHello07(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello08(String[] args) {
        System.out.println("Hello");
    }
    
public static void printHello09(String[] args) {
        System.out.println("Hello");
    }

    public static void checkClockDrift03() {
        long currentTimeMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTimeMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
public static Date currentDate5() {
        return new Date();
    }

public static void printHello10(String[] args) {
        System.out.println("Hello");
    }

public static Date currentDate6() {
        return new Date();
    }

    public static void checkClockDrift04() {
        long currentTimeMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTimeMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static Date currentDate7() {
        return new Date();
    }
    public static void printHello11(String[] args) {
        System.out.println("Hello");
    }

    public static void checkClockDrift05() {
        long currentTimeMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTimeMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void throwFailure09() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello12(String[] args) {
        System.out.println("Hello");
    }
    public static Date currentDate8() {
        return new Date();
    }

    public static void throwFailure10() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwFailure11() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwFailure12() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static void printHello13(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello14(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Activity throws if super.onCreate is not called; after it, the layout resource becomes this
     * screen's content view, and savedInstanceState is only passed upward.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotspotrelease_com_obraren_business_aystzmb38_activity_yxwkkc2);
    }

    /**
     * Starts a new Gkednb1Activity with an explicit intent built from this activity's context;
     * nothing is passed in extras and no result is awaited.
     */
    public void openGkednb1Screen() {
        startActivity(new Intent(this, Gkednb1Activity.class));
    }

    public static void countToTen01() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen02() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen03() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen04() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen05() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen06() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen07() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen08() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen09() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen10() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void countToTen11() {
        for (int i = 0; i < 10; i++) { }
    }

    public void updateStatus(String status) {
    }

    public void applyConfig(String config) {
    }

    public void notifyChange(String id) {
    }

    /**
     * Runs when an intent arrives for an instance that already exists; the superclass handles it
     * first, then PushAutoTrackHelper receives both this activity and the intent so the push
     * tracker can record it. getIntent() still returns the earlier intent because setIntent is not
     * called.
     */
    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }

    public void dispatchEvent(String event) {
    }

    public void storeValue(String key) {
    }

    public void resolveTarget(String target) {
    }

    public void refreshView(String value) {
    }

    public void handleError(String error) {
    }

    public void test03(String payload) {
    }

    public void processInput(String input) {
    }

    public void bindData(String data) {
    }
}
