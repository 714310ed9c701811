// Build step (initialize, after the AARs are copied): rewrites the served AARs that are built on the
// old support library (vlayout, sticky headers, VerticalViewPager, uCrop) to androidx, in place, with the
// served jetifier-processor. Run as a single-file program: java -cp <jetifier-processor and its deps> Jetify.java DIR...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    private static final String[] SUPPORT_LIBRARY_AARS = {
            "com.alibaba.android.vlayout-", "com.timehop.stickyheadersrecyclerview.library-",
            "com.github.castorflex.verticalviewpager.library-", "com.yalantis.ucrop-"};

    public static void main(String[] dirs) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        for (String dir : dirs) {
            File[] aars = new File(dir).listFiles((d, name) -> name.endsWith(".aar"));
            if (aars == null) continue;
            for (File aar : aars) {
                for (String prefix : SUPPORT_LIBRARY_AARS) {
                    if (!aar.getName().startsWith(prefix)) continue;
                    File out = new File(aar.getPath() + ".jetified");
                    processor.transform(Collections.singleton(new FileMapping(aar, out)), true);
                    Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("jetified " + aar.getName());
                }
            }
        }
    }
}
