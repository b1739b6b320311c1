/*
 * Turns a project directory and a framework resource APK path into unpacked library folders, a
 * filled class directory, adapted resource copies, generated R sources and a test config, all
 * under the project's target directory. The sorted list of library folders built first drives
 * every later step, so its order decides which resource folder follows which on the aapt command
 * line, and which library claims a package name. The aapt run must finish before any library R is
 * written, because each library R takes its values from the symbol file that run produces. The
 * adapted res and R source directories are wiped on every run, while unpacked libraries and
 * extracted classes are kept and overwritten in place.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec plugin) with the JDK's source launcher, after the AARs are
 * copied into target/aar-files. It does what the Android Gradle plugin would do for this build:
 * unpacks each AAR into target/aars, puts its classes on the class path (target/classes), adapts the libraries' res for
 * Debian's aapt 1 (which links against the API 29 framework), runs aapt once over our res and
 * theirs to make the app's R, each library's R (its own symbols, the app's ids) and the resource
 * APK, and writes Robolectric's test_config.properties.
 *
 * Usage: java AndroidResources.java PROJECT_DIR FRAMEWORK_RES_APK
 */
public class AndroidResources {
    static final int FRAMEWORK_API = 29;
    /**
     * Captures the API level of a -vNN qualifier that ends the folder name or is followed by
     * another qualifier: "values-v31" gives 31 and "drawable-v21-night" gives 21, while
     * "values-vi" has no match.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
    /**
     * Matches a one-line macro element whose body has no tags, capturing its name and its text; a
     * macro with nested elements is not matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * Matches a line holding only a self-closing attr with name before format, capturing the name;
     * attrs with children, or with their attributes in another order, do not match.
     */
    static final Pattern ATTR_DECL = Pattern.compile("^\\s*<attr name=\"([^\"]+)\" format=\"[^\"]*\"\\s*/>\\s*$");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        String framework = args[1];
        Path target = project.resolve("target");
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path libRes = target.resolve("lib-res");
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(classes);

        List<Path> libraries = new ArrayList<>();
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            // Sorting fixes the order, so repeated builds list resource folders and settle package
            // clashes the same way.
            for (Path aar : s.sorted().toList()) {
                // The folder name is the archive name without a trailing .aar, e.g.
                // "core-1.9.0.aar" becomes aars/core-1.9.0.
                Path lib = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                // An existing folder is taken as already unpacked and reused without reading the
                // archive again.
                if (!Files.isDirectory(lib)) {
                    unzip(aar, lib);
                }
                libraries.add(lib);
            }
        }

        // 1. Classes of each AAR (and the jars it carries) onto the class path.
        for (Path lib : libraries) {
            // classes.jar is listed even when absent and is then skipped by the exists check; all
            // jars land in the same directory, so an entry path shared by two jars ends with the
            // later jar's copy.
            List<Path> jars = new ArrayList<>();
            jars.add(lib.resolve("classes.jar"));
            Path libs = lib.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(jar, classes);
                }
            }
        }

        // 2. Library res, adapted, and the packages whose R the classes read.
        deleteTree(libRes);
        // The app's own res is always the first -S folder; library copies follow in library order.
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(project.resolve("src/main/res"));
        // Keyed by manifest package in library order; because of putIfAbsent, the first library
        // that declares a package keeps it, and later ones with the same package get no R of their
        // own.
        Map<String, Path> packages = new LinkedHashMap<>();
        for (Path lib : libraries) {
            Path manifest = lib.resolve("AndroidManifest.xml");
            Path rTxt = lib.resolve("R.txt");
            if (!Files.exists(manifest)) {
                continue;
            }
            // Takes the first package attribute found anywhere in the manifest text, without
            // parsing the XML.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // A library without an R.txt, or with an empty one, gets no R class, but its res is
            // still copied and passed to aapt.
            if (m.find() && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.putIfAbsent(m.group(1), rTxt);
            }
            Path res = lib.resolve("res");
            if (Files.isDirectory(res)) {
                Path copy = libRes.resolve(lib.getFileName());
                copyAdapted(res, copy);
                resDirs.add(copy);
            }
        }

        // 3. aapt: the resource APK and the app's R with every symbol.
        deleteTree(rDir);
        // Cleared first so that R files for packages no longer present do not stay among the
        // sources.
        Files.createDirectories(rDir);
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // -m puts R.java under folders named after the manifest package inside -J, -f lets aapt
        // overwrite earlier outputs, and --output-text-symbols writes the R.txt that step 4 reads
        // from r-symbols.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "--auto-add-overlay", "--no-version-vectors",
                "-J", rDir.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        // inheritIO sends aapt's output to this process's console; any nonzero exit stops the
        // build before library R files or the test config are written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // 4. Each library's R: its own symbols with the app's ids.
        Map<String, String> appSymbols = new HashMap<>();
        // R.txt lines read as "type class name value", e.g. "int string app_name 0x7f0e0001" is
        // keyed as "string app_name"; the split limit of 4 keeps a styleable array such as "{
        // 0x7f040001, 0x7f040002 }" whole in the last part, and shorter lines are skipped.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                appSymbols.put(parts[1] + " " + parts[2], line);
            }
        }
        for (Map.Entry<String, Path> e : packages.entrySet()) {
            writeLibraryR(e.getKey(), e.getValue(), appSymbols, rDir);
        }

        // 5. Robolectric reads the resource APK through this file on the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_merged_assets=" + project.resolve("src/main/assets") + "\n"
                        + "android_custom_package=com.my.carocushion\n");
    }

    /**
     * Builds one R class for pkg whose fields carry the library's own symbol names but whose
     * values all come from the app's symbol lines, so library code reads the ids that the resource
     * APK really holds; fields are grouped into one nested class per resource type, in first-seen
     * order.
     */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> appSymbols, Path rDir)
            throws IOException {
        Map<String, List<String>> byType = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) {
                continue;
            }
            // Looked up by resource type and name only; the library's own value in parts[3] is
            // never used.
            String app = appSymbols.get(parts[1] + " " + parts[2]);
            if (app == null) {
                // Left out with what aapt 1 can't read (android:lStar, API 30+ folders): an
                // android:x styleable index falls back to the library's own x, others to 0.
                app = appSymbols.get(parts[1] + " " + parts[2].replace("_android_", "_"));
                if (app == null) {
                    // The fallback keeps the library's own type word, so a styleable array becomes
                    // "{ }" and anything else 0, e.g. "int attr foo 0x7f040300" becomes "int attr
                    // foo 0".
                    app = parts[0] + " " + parts[1] + " " + parts[2] + " " + (parts[0].equals("int[]") ? "{ }" : "0");
                }
            }
            // The field's type follows the first word of the chosen line, so an app styleable line
            // yields an int[] field and any other line an int field.
            String[] a = app.split(" ", 4);
            String value = a[3];
            String decl = a[0].equals("int[]")
                    ? "public static final int[] " + parts[2] + " = " + value + ";"
                    : "public static final int " + parts[2] + " = " + value + ";";
            byType.computeIfAbsent(parts[1], k -> new ArrayList<>()).add(decl);
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) {
                sb.append("    ").append(d).append('\n');
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // A package such as "androidx.core" is written to androidx/core/R.java under rDir.
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /** Copies a library's res without what aapt 1 against the API 29 framework can't read. */
    static void copyAdapted(Path res, Path copy) throws IOException {
        // Macros are gathered from every values folder before any file is copied, so a reference
        // can be replaced even when its macro sits in another file; a name defined twice keeps the
        // last definition read.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(res)) {
            s.filter(Files::isRegularFile).forEach(files::add);
        }
        for (Path f : files) {
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(folder);
            // A folder qualified above the framework level is left out whole, e.g. values-v31 is
            // skipped while values-v29 and unqualified folders are kept.
            if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) {
                continue;
            }
            // The path relative to res is kept, e.g. res/drawable/a.png becomes
            // copy/drawable/a.png.
            Path out = copy.resolve(res.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Files that are not XML are copied byte for byte, with no rewriting.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // Macro definitions are removed, then each reference used as element text (followed by
            // <) or as an attribute value (followed by ") is replaced by the macro's body; e.g.
            // with a macro m whose body is ?attr/colorPrimary, "@macro/m" becomes
            // ?attr/colorPrimary.
            text = MACRO.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            }
            // lStar is removed in three forms: a style item, an attribute on an element, and a
            // bare attr reference such as one inside a declare-styleable.
            text = text.replaceAll("\\s*<item name=\"android:lStar\"[^>]*>[^<]*</item>", "")
                    .replaceAll("\\sandroid:lStar=\"[^\"]*\"", "")
                    .replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
            if (folder.startsWith("layout")) {
                text = text.replace("\"@id/", "\"@+id/"); // aapt 1 needs ids declared before use
            }
            if (folder.startsWith("values")) {
                // Three rewrites: a short id tag becomes an id item, the format is dropped from an
                // android: attr that was declared with the format first, and a percentage dimen
                // becomes a fraction item, e.g. <dimen name="w">50%</dimen> becomes <item name="w"
                // type="dimen" format="fraction">50%</item>.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Duplicates are found within this one file only; the same attr repeated across
                // two files is left alone.
                text = dropRepeatedAttrs(text);
            }
            Files.writeString(out, text, StandardCharsets.UTF_8);
        }
    }

    /** A top-level attr declared twice with a format: aapt 1 refuses the second. */
    static String dropRepeatedAttrs(String text) {
        // Works line by line: the first matching declaration of a name stays, and later lines that
        // declare it again are dropped. Splitting with limit -1 keeps trailing empty pieces, and
        // the final substring removes the one extra newline, so untouched text comes back the same
        // and an empty string returns empty.
        Set<String> seen = new LinkedHashSet<>();
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            Matcher m = ATTR_DECL.matcher(line);
            if (m.matches() && !seen.add(m.group(1))) {
                continue;
            }
            sb.append(line).append('\n');
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Extracts every file entry of the archive under into, replacing files at the same path and
     * making parent directories as needed, which is why directory entries are skipped; the jar
     * manifest is skipped too.
     */
    static void unzip(Path jar, Path into) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                // An entry whose normalized path would fall outside into, e.g. "../x", is skipped.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                copyStream(zin, out);
            }
        }
    }

    static void copyStream(InputStream in, Path out) throws IOException {
        // Files.copy reads the current entry to its end and leaves the zip stream open, so the
        // loop can go on to the next entry.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Deletes a directory tree, and does nothing when the directory is missing.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // The deepest paths come first by name count, so each folder is emptied before its own
            // delete; a failed delete returns false and is ignored.
            s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> p.toFile().delete());
        }
    }
}
