/*
 * Reads an asset text file as UTF-8 and turns each line into a DataModel. Nothing is cached, so
 * each call reads the file again.
 */
package jzfd.gyrktz.bbfuhlr.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jzfd.gyrktz.bbfuhlr.App;
import jzfd.gyrktz.bbfuhlr.entity.DataModel;

/** Articles and news items from the app's assets, one a line: a picture key, a space, the title. */
public class DataRepository {

    public static List<DataModel> getArticleList() {
        return read("articles.txt");
    }

    public static List<DataModel> getNewsList() {
        return read("news.txt");
    }

    private static List<DataModel> read(String file) {
        List<DataModel> list = new ArrayList<>();
        // Needs App.onCreate to have run, since the asset manager comes from App.getContext().
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(App.getContext().getAssets().open(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ", 2);
                list.add(new DataModel("file:///android_asset/" + parts[0] + ".png", parts[1]));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
