package com.lorranor.live.utils.lrc;

import com.lorranor.live.entity.LrcRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads LRC lyrics: each "[mm:ss.xx]text" line gives one row per time tag, sorted by time. Lines
 * without a time tag (title, artist) are skipped.
 */
public class DefaultLrcBuilder {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,2}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (rawLrc == null) return rows;
        for (String line : rawLrc.split("\\r?\\n")) {
            Matcher m = TIME_TAG.matcher(line);
            List<long[]> times = new ArrayList<>();
            List<String> tags = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long minutes = Long.parseLong(m.group(1));
                long seconds = Long.parseLong(m.group(2));
                String fraction = m.group(3);
                long millis = 0;
                if (fraction != null) {
                    millis = Long.parseLong(fraction);
                    if (fraction.length() == 1) millis *= 100;
                    else if (fraction.length() == 2) millis *= 10;
                }
                times.add(new long[]{(minutes * 60 + seconds) * 1000 + millis});
                tags.add(m.group().substring(1, m.group().length() - 1));
                end = m.end();
            }
            if (times.isEmpty()) continue;
            String content = line.substring(end).trim();
            for (int i = 0; i < times.size(); i++) {
                rows.add(new LrcRow(tags.get(i), times.get(i)[0], content));
            }
        }
        Collections.sort(rows, (a, b) -> Long.compare(a.time, b.time));
        return rows;
    }
}
