package com.zenrilin.barriergate.app.businesscollection;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;

/** Helpers of the collection, coupon, exit-voucher and deposit tests. */
public abstract class CollectTestBase extends AppTestBase {
    /** A small real PNG: the photo a user picks from the gallery. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==";

    /** The input of an included form row (star / content / unit). */
    protected static EditText field(Activity activity, int rowId) {
        return activity.findViewById(rowId).findViewById(R.id.content);
    }

    /** The texts shown in a list's rows, after the next frame has laid the list out. */
    protected static List<String> rows(Activity activity, int listId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(activity.findViewById(listId));
    }

    /** The texts of each of a list's rows, scrolling through it (a long list lays out only what shows). */
    protected static List<List<String>> eachRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        TreeMap<Integer, List<String>> byPosition = new TreeMap<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                byPosition.put(list.getChildAdapterPosition(list.getChildAt(i)), texts(list.getChildAt(i)));
            }
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return new java.util.ArrayList<>(byPosition.values());
    }

    /** The texts of all a list's rows, in order. */
    protected static List<String> allRows(Activity activity, int listId) {
        List<String> all = new java.util.ArrayList<>();
        for (List<String> row : eachRow(activity, listId)) all.addAll(row);
        return all;
    }

    /** The texts of the first row that shows the text (empty when none does). */
    protected static List<String> rowWith(Activity activity, int listId, String text) {
        for (List<String> row : eachRow(activity, listId)) {
            if (row.contains(text)) return row;
        }
        return java.util.Collections.emptyList();
    }

    protected static void waitForRow(Activity activity, int listId, String text) {
        waitFor(text, () -> allRows(activity, listId).contains(text));
    }

    /** Taps a view of the list row that shows the text (the row itself when buttonId is 0), scrolled to. */
    protected static void tapInRow(Activity activity, int listId, String text, int buttonId) {
        RecyclerView list = activity.findViewById(listId);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(text)) {
                    (buttonId == 0 ? row : row.findViewById(buttonId)).performClick();
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no row with " + text + " in " + allRows(activity, listId));
    }

    /** All texts on the screen, after the next frame has laid it out. */
    protected static List<String> screen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the latest dialog (title, message, buttons). */

    /**
     * Adds a photo through a form's "add" tile: the picker dialog's "从相册选择", then the gallery answers
     * with a real image file, as the system would; the screen uploads it to the stand-in.
     */
    protected static void addPhoto(Activity activity, int gridId) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = activity.findViewById(gridId);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        settle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the gallery was not opened", pick);
        File image = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(image)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
    }

    /** Posts to the stand-in as an outside party (the payment provider) would; returns the reply. */
    protected String post(String path, String json) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    protected JsonObject record(String table, String id) {
        JsonObject row = server.find(table, "id", id);
        assertNotNull(table + " " + id, row);
        return row;
    }

    protected static String str(JsonObject row, String field) {
        return row.get(field).getAsString();
    }
}
