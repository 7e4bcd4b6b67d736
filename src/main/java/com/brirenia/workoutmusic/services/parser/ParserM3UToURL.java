/*
 * Opens an HTTP connection to a playlist URL and reads it line by line, looking for a stream
 * address. For the "m3u" type, the first line containing "http" is returned unchanged. For any
 * type other than "m3u" and "m3u8", the same search runs, but the returned line is cut so it
 * starts at "http". The reader and connection are closed before each early return. When no line
 * matches, or when a MalformedURLException or IOException is caught, the method returns null.
 */
package com.brirenia.workoutmusic.services.parser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParserM3UToURL {
    /**
     * The name must equal "m3u" or "m3u8" exactly and case-sensitively to pick those branches, and
     * a null name throws NullPointerException from equals.
     */
    public static String parse(String Url, String name) {
        String line = null;
        try {
            URL url = new URL(Url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();

            if (name.equals(("m3u"))) {
                while ((line = bufferedReader.readLine()) != null) {
                    // This is a substring test, so any line with "http" anywhere in it ends the
                    // scan, including a comment line.
                    if (line.contains("http")) {
                        urlConnection.disconnect();
                        bufferedReader.close();
                        inputStream.close();
                        return line;
                    }
                    stringBuffer.append(line);
                }

            } else if (name.equals(("m3u8"))) {
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String s;
                    HashMap<String, Integer> stations = new HashMap<>();
                    Pattern pattern = Pattern.compile("\\d+");
                    while ((s = br.readLine()) != null) {
                        if (s.equals("#EXTM3U")) {
                            stations = new HashMap<>();
                            continue;
                        }
                        if (s.contains("#EXTINF")) {
                            Matcher matcher = pattern.matcher(s);
                            matcher.find();
                            stations.put(br.readLine(), Integer.parseInt(matcher.group(0)));
                        }
                    }
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("http")) {


                        urlConnection.disconnect();
                        bufferedReader.close();

                        // indexOf finds the first "http", so any text before it on the line is
                        // dropped from the returned value.
                        line = line.substring(line.indexOf("http"));
                        Log.e("line", line);
                        return line;
                    }
                    stringBuffer.append(line);
                }
            }

            // These lines are reached only when no line matched or after the "m3u8" branch, and
            // the method then falls through to return null.
            urlConnection.disconnect();
            bufferedReader.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
