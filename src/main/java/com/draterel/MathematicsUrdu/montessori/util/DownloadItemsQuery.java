package com.draterel.MathematicsUrdu.montessori.util;

import android.content.Context;
import android.os.Environment;

import com.draterel.MathematicsUrdu.montessori.model.DownloadItems;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the pages kept in the app folder.
 */
public class DownloadItemsQuery {

    public DownloadItemsQuery(Context context) {
    }

    /**
     * The *.jpg files of the app folder, sorted by name, last first: the pages run from high to
     * low, as DataContentsProvider.getFirstPage expects. DATA is the name without ".jpg".
     */
    public ArrayList<DownloadItems> getFromSubjectFolder() {
        ArrayList<DownloadItems> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory).listFiles();
        if (files == null) {
            return items;
        }
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".jpg")) {
                String data = name.substring(0, name.length() - ".jpg".length());
                items.add(new DownloadItems(String.valueOf(items.size()), data, data, data, name, null));
            }
        }
        return items;
    }
}
