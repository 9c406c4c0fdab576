// Build step run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path and has no
// Android resource step, so this unpacks each library AAR (classes into target/classes), runs Debian's aapt
// over the app's and the libraries' res/, writes R.java for the app and for each library package, and writes
// the Robolectric config that points at the manifest and the resource apk aapt made.
// Usage: java build/PrepareAndroid.java <project dir> <aar dir> <generated source dir>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Every library AAR is unpacked to target/aar-unpacked/<name without .aar>. Each library with
 * resources is added to one aapt run together with the app. The library R classes then take their
 * ids from the app's R.txt.
 */
public class PrepareAndroid {
    /**
     * Passed to aapt with -I so that framework resources and attributes resolve. It serves as an
     * include for aapt, not as an input to package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * A library whose manifest declares this package gets no R.java from writeLibraryR, because
     * its file would go to the same gen path as this package's R. Robolectric also receives this
     * as its custom package.
     */
    static final String APP_PACKAGE = "com.talretix.preparationtools";

    public static void main(String[] args) throws Exception {
        // The three arguments are used in order: project dir, AAR dir, generated source dir. With
        // fewer than three arguments the build stops with an index exception.
        Path project = Paths.get(args[0]), aars = Paths.get(args[1]), gen = Paths.get(args[2]);
        Path target = project.resolve("target"), unpacked = target.resolve("aar-unpacked");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        List<Path> libs = new ArrayList<>();
        // listFiles returns null when the AAR dir is missing or unreadable. In that case no
        // libraries are used and aapt sees only the app's res.
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        if (files != null) {
            // Sorting fixes the order across runs. That order sets the -S order and which class
            // file is kept when two AARs hold the same entry, because later copies replace earlier
            // ones.
            Arrays.sort(files);
            for (File aar : files) {
                // Every ".aar" in the name is removed, so "core.aar" unpacks to aar-unpacked/core.
                Path dir = unpacked.resolve(aar.getName().replace(".aar", ""));
                // The marker is written only after the unzip and class copies complete, so an
                // interrupted AAR is redone on the next run. An AAR that changes but keeps its
                // file name is not unpacked again while its marker exists.
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(aar.toPath(), dir);
                    Path jar = dir.resolve("classes.jar");
                    // The jar's contents go straight into target/classes, so compiling and testing
                    // see them without a class path entry.
                    if (Files.exists(jar)) unzipClasses(jar, classes);
                    Path libDir = dir.resolve("libs");
                    if (Files.isDirectory(libDir)) {
                        try (DirectoryStream<Path> s = Files.newDirectoryStream(libDir, "*.jar")) {
                            for (Path j : s) unzipClasses(j, classes);
                        }
                    }
                    Files.write(dir.resolve(".done"), new byte[0]);
                }
                // Every AAR is added to libs, whether it was unpacked now or on an earlier run.
                libs.add(dir);
            }
        }
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // -f overwrites earlier outputs. -m puts R.java under package directories in -J.
        // --auto-add-overlay lets each later -S dir add resources that the app's res, listed
        // first, does not have.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", project.resolve("src/main/res").toString()));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // Library res directories that are empty are left out of the command.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // aapt writes R.java to gen, packs the resources into resources.ap_, and writes R.txt with
        // the final ids into r-symbols.
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the step before any library R or test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Every library res was part of the same aapt run, so this R.txt holds the ids actually
        // assigned in resources.ap_ for the library resources too.
        Map<String, String> appSymbols = readSymbols(symbols.resolve("R.txt"));
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(APP_PACKAGE) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            // The library's own R.txt only decides which symbols its R contains. Their values come
            // from appSymbols.
            writeLibraryR(pkg, readSymbols(rtxt).keySet(), appSymbols, gen);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Reads an R.txt into "type name" -> its whole line, in file order. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // A limit of 4 keeps the value whole. For example, "int[] styleable Foo { 0x7f010001,
            // 0x7f010002 }" splits into "int[]", "styleable", "Foo" and the braced list.
            String[] f = line.split(" ", 4);
            // Lines with fewer than three fields are ignored. A repeated key keeps the later line
            // but its first position.
            if (f.length >= 3) out.put(f[1] + " " + f[2], line);
        }
        return out;
    }

    static void writeLibraryR(String pkg, Set<String> wanted, Map<String, String> app, Path gen) throws IOException {
        // The TreeMap sorts the nested classes by type name, such as anim, attr, id. Fields within
        // a type follow the order of wanted.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : wanted) {
            String line = app.get(key);
            // A symbol that the app's R.txt lacks is left out of the library R.
            if (line == null) continue;
            String[] f = line.split(" ", 4);
            String javaType = f[0], type = f[1], name = f[2], value = f[3];
            // For example, "{ 0x7f010001 }" becomes "new int[]{ 0x7f010001 }".
            if (javaType.equals("int[]")) value = "new int[]" + value;
            types.computeIfAbsent(type, t -> new StringBuilder())
                    .append("    public static final ").append(javaType).append(' ').append(name)
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        // For example, pkg "androidx.core" is written to gen/androidx/core/R.java, replacing any
        // earlier file.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package="..." anywhere in the text is taken. A missing manifest or no match
        // gives null, and main then skips the library.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose names resolve outside dir after normalizing, such as "../x", are
                // not written.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created because a zip may list files without their directory
                    // entries.
                    Files.createDirectories(out.getParent());
                    // ZipInputStream stops at the end of the current entry, so only that entry's
                    // bytes are copied.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Jar metadata is not copied into the shared class tree.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = classes.resolve(e.getName()).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
