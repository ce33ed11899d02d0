/*
 * Turns the AARs and sources listed in the target directory into what kotlinc, javac and
 * Robolectric need, using only the JDK and an external aapt process. main runs the steps in a
 * fixed order. First the AARs are unpacked, cached by stamp files, and their classes are spread
 * into classes or test-classes. Then the filtered source tree is written and aapt runs over the
 * app's, the stubs' and the libraries' resources. Only after aapt has written R.txt can
 * writeLibraryR build each library's R. The static paths base, target and excludedList are set at
 * the start of main and read by the helpers, so main must set them before any other call.
 */
import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build, with the JDK alone (run by maven-antrun in generate-sources):
 * unpacks every AAR (classes onto the class path, jetified where they still name the support library),
 * writes the source tree that kotlinc and javac compile (src/main/java less build/excluded.txt, plus stubs),
 * runs Debian's aapt over the app's and the libraries' resources, writes each library's R from its R.txt with
 * the final ids, and the config Robolectric reads to load the resources.
 * Usage: java AndroidBuild.java BASEDIR TARGETDIR
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I so the app's resources can refer to the platform's android:
     * resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Each name goes to aapt's --extra-packages, so aapt writes an R with the app's ids into that
     * package; writeLibraryR later skips these same names.
     */
    static final String[] OWN_PACKAGES = {
        "com.zl.module.business", "com.zl.module.clew", "com.zl.module.cloud", "com.zl.module.common",
        "com.zl.module.custom", "com.zl.module.customer", "com.zl.module.mail", "com.zl.module.marketing",
        "com.zl.module.order", "com.zl.module.product", "com.zl.module.report", "com.zl.module.service",
        "com.zl.module.todo", "com.erp.imageviewer"};

    /**
     * Set once in main: the project root, the build output, and the exclusion list resolved
     * against the root.
     */
    static Path base, target, excludedList;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        // The third argument names the exclusion list relative to the project root; writeSources
        // reads it and throws if it is missing.
        excludedList = base.resolve(args[2]);
        long t0 = System.currentTimeMillis();
        List<Path> aars = readList("aars.txt");
        // Copied into an ArrayList because readList may return an immutable List.of(), on which
        // removeAll would throw; a test AAR also in the main list then lands only in classes.
        List<Path> testAars = new ArrayList<>(readList("aars-test.txt"));
        testAars.removeAll(aars);

        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        // Sorted by manifest package; AARs sharing a package add their R.txt to one list and get
        // one merged R.
        Map<String, List<Path>> libSymbols = new TreeMap<>();
        for (Path aar : aars) {
            Path dir = unpack(aar);
            classesInto(dir, target.resolve("classes"));
            // Only AARs with both res and R.txt join the aapt run, because writeLibraryR needs the
            // R.txt to know which symbols are the library's.
            if (Files.isDirectory(dir.resolve("res")) && Files.exists(dir.resolve("R.txt"))) {
                resDirs.add(dir.resolve("res"));
                libSymbols.computeIfAbsent(manifestPackage(dir.resolve("AndroidManifest.xml")), k -> new ArrayList<>())
                    .add(dir.resolve("R.txt"));
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
        }
        // Test AARs give classes only; their res and assets never reach aapt.
        for (Path aar : testAars) classesInto(unpack(aar), target.resolve("test-classes"));

        Path src = target.resolve("app-src");
        List<String> extraPackages = new ArrayList<>(Arrays.asList(OWN_PACKAGES));
        List<Path> stubRes = new ArrayList<>();
        // Appends the stubs' packages and res dirs, so this must run before the aapt command below
        // is built.
        writeSources(src, extraPackages, stubRes);

        Path main = base.resolve("src/main");
        // -m with -J writes R.java under package folders in app-src, --output-text-symbols writes
        // target/R.txt for writeLibraryR, and -F writes the resources.ap_ that the Robolectric
        // config names.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "34",
            "-M", main.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK,
            "-J", src.toString(), "-F", target.resolve("resources.ap_").toString(),
            "--output-text-symbols", target.toString(), "--extra-packages", String.join(":", extraPackages)));
        Path assets = target.resolve("assets");
        // Rebuilt from scratch each run so an asset removed from a source does not linger.
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(main.resolve("assets"))) assetDirs.add(0, main.resolve("assets"));
        // The app's assets go first and the libraries' follow; copyTree replaces existing files,
        // so at a shared path the file from the later directory is kept.
        for (Path a : assetDirs) copyTree(a, assets, p -> true);
        cmd.addAll(List.of("-A", assets.toString()));
        // The -S order is the app's rewritten res, then stubs, then libraries; aapt gives the
        // first match precedence, and --auto-add-overlay lets later dirs add resources the earlier
        // ones lack.
        if (Files.isDirectory(main.resolve("res"))) cmd.addAll(List.of("-S", dataBindingLayouts(main.resolve("res")).toString()));
        for (Path r : stubRes) cmd.addAll(List.of("-S", r.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        // A non-zero exit throws here, so writeLibraryR never runs after a failed aapt.
        run(cmd);

        // Packages in extraPackages already got an R from aapt, so they form the skip set.
        writeLibraryR(src, libSymbols, new HashSet<>(extraPackages));
        // Placed under test-classes so the file is on the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
            + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_custom_package=com.zl.erp\n");
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Reads target/<name> as paths split on the platform path separator (':' on Unix); a missing
     * or blank file gives an empty immutable list.
     */
    static List<Path> readList(String name) throws IOException {
        Path f = target.resolve(name);
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unzips an AAR once, makes its res readable by aapt 1 and jetifies its classes where they need it. */
    static Path unpack(Path aar) throws Exception {
        // Only a trailing .aar is removed, so foo-1.0.aar unpacks to target/aar/foo-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // The .done stamp is written last, so a run that died midway leaves no stamp and the
        // folder is wiped and unpacked again.
        if (Files.exists(dir.resolve(".done"))) return dir;
        deleteTree(dir);
        unzip(aar, dir, e -> true);
        if (Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"));
        Path jar = dir.resolve("classes.jar");
        // The jar is rewritten only if some class names android/support/; the jetified copy then
        // replaces classes.jar, so later steps see one jar.
        if (Files.exists(jar) && namesSupportLibrary(jar)) {
            Path out = dir.resolve("classes-jetified.jar");
            jetify(jar, out);
            Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
        }
        Files.writeString(dir.resolve(".done"), "");
        return dir;
    }

    static void classesInto(Path dir, Path out) throws IOException {
        // One stamp per AAR folder inside the output folder; removing the stamp makes its classes
        // be copied again.
        Path stamp = out.resolve(".aar-" + dir.getFileName());
        if (Files.exists(stamp)) return;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        // All jars unzip into one folder, later ones replacing equal paths; META-INF is dropped
        // except .kotlin_module files.
        for (Path j : jars)
            unzip(j, out, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module"));
        // Created even when no jar was found, so the stamp write cannot fail on a missing folder.
        Files.createDirectories(out);
        Files.writeString(stamp, "");
    }

    /**
     * Scans the raw bytes of each .class entry for the ASCII text android/support/ and returns on
     * the first hit; other entries are not read.
     */
    static boolean namesSupportLibrary(Path jar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.US_ASCII);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                byte[] b = z.readAllBytes();
                outer:
                for (int i = 0; i + needle.length <= b.length; i++) {
                    // A mismatched byte moves the outer loop to the next start offset; finishing
                    // the inner loop means all 16 bytes matched.
                    for (int k = 0; k < needle.length; k++) if (b[i + k] != needle[k]) continue outer;
                    return true;
                }
            }
        }
        return false;
    }

    /** Rewrites support-library references to androidx with the served Jetifier (plugin class path). */
    static void jetify(Path in, Path out) throws Exception {
        // Jetifier is reached only by reflection, so it is needed on the class path only when some
        // AAR actually needs jetifying.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> proc = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Class<?> companion = Class.forName("com.android.tools.build.jetifier.processor.Processor$Companion");
        Object comp = proc.getField("Companion").get(null);
        Method create = null;
        // The Kotlin companion's createProcessor$default fills default arguments and is found by
        // name; if none is found, create stays null and the invoke below throws.
        for (Method m : companion.getMethods()) if (m.getName().equals("createProcessor$default")) create = m;
        Class<?> configClass = Class.forName("com.android.tools.build.jetifier.core.config.Config");
        // The companion instance goes first, as the $default static takes the receiver as its
        // leading argument.
        Object processor = create.invoke(null, comp, config, false, false, true, null, null, 48, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
        // One FileMapping sends the input jar to the output jar; unpack then moves the output over
        // the original.
        proc.getMethod("transform", Set.class, boolean.class).invoke(processor, Set.of(m), true);
    }

    /**
     * What the databinding compiler does to the app's layouts before aapt: a <layout> file loses its wrapper, its
     * <data> and its @{} expressions (the binding classes carry those), and keeps the root view with the namespaces.
     */
    static Path dataBindingLayouts(Path res) throws IOException {
        // Works on a wiped copy in target/res-main, so src/main/res is never changed.
        Path out = target.resolve("res-main");
        deleteTree(out);
        copyTree(res, out, p -> true);
        Pattern xmlns = Pattern.compile("\\s(xmlns:\\w+=\"[^\"]*\")");
        try (Stream<Path> s = Files.walk(out)) {
            // Only XML files whose parent folder starts with layout (layout, layout-land, ...) are
            // rewritten.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("layout")
                && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f);
                Matcher m = Pattern.compile("<layout\\b([^>]*)>").matcher(x);
                // A file without a <layout> wrapper is a plain layout and stays as copied.
                if (!m.find()) continue;
                StringBuilder ns = new StringBuilder();
                // Collects the wrapper's xmlns attributes, since they are lost with it and the
                // root view must declare them.
                for (Matcher n = xmlns.matcher(m.group(1)); n.find(); ) ns.append(' ').append(n.group(1));
                // Keeps the text between the wrapper tags, drops the <data> block, full or
                // self-closing, and each attribute whose value starts with @{ or @={, its leading
                // whitespace included; android:text="@{vm.name}" vanishes,
                // android:text="@string/x" stays.
                String body = x.substring(m.end(), x.lastIndexOf("</layout>"))
                    .replaceAll("(?s)<data\\b.*?</data>|<data\\s*/>", "")
                    .replaceAll("\\s[\\w:]+=\"@=?\\{[^\"]*\"", "");
                // Comments are stripped so the first tag found below is the root view, not one
                // inside a comment.
                body = body.replaceAll("(?s)<!--.*?-->", "");
                Matcher first = Pattern.compile("<([\\w.]+)").matcher(body);
                if (!first.find()) continue;
                // Namespaces go right after the root's tag name; the lookahead drops an xmlns:p
                // when another xmlns:p follows in the list. Example: <layout
                // xmlns:android="…"><data/><LinearLayout android:text="@{x}"/></layout> becomes
                // <LinearLayout xmlns:android="…"/>.
                String inner = body.substring(0, first.end()) + ns.toString().replaceAll(
                    " xmlns:(\\w+)=\"[^\"]*\"(?=.*xmlns:\\1=)", "") + body.substring(first.end());
                // A fresh XML declaration is written because any prolog before <layout> was cut
                // off with the wrapper.
                Files.writeString(f, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + inner.trim() + "\n");
            }
        }
        return out;
    }

    /** aapt 1 does not take three aapt2-era idioms found in the AARs' res. */
    static void fixRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f), y = x;
                String folder = f.getParent().getFileName().toString();
                // Value folders (values, values-v21, ...) get the first two rewrites, every other
                // folder the third.
                if (folder.startsWith("values")) {
                    // <id name="x"/> becomes <item type="id" name="x"/>.
                    y = y.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                    // Removes format from an attr naming an android: attribute, whether format
                    // comes after name or before it: <attr name="android:textColor"
                    // format="color"/> becomes <attr name="android:textColor"/>.
                    y = y.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                } else {
                    // Every "@id/ becomes "@+id/, so an id used before it is declared is created
                    // rather than left unresolved.
                    y = y.replace("\"@id/", "\"@+id/");
                }
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
    }

    /** src/main/java less the exclusion list (build/excluded.txt unless -DexcludedList= names another), and the stand-ins' sources; stand-ins with res add their package. */
    static void writeSources(Path src, List<String> extraPackages, List<Path> stubRes) throws IOException {
        // Rebuilt from scratch so a removed or newly excluded source does not stay in app-src.
        deleteTree(src);
        Files.createDirectories(src);
        List<String> excluded = new ArrayList<>(), included = new ArrayList<>();
        for (String line : Files.readAllLines(excludedList)) {
            // A # starts a comment to end of line; a line starting with ! re-includes a path that
            // a shorter excluded line would drop.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("!")) included.add(line.substring(1).trim());
            else excluded.add(line);
        }
        Path java = base.resolve("src/main/java");
        // Lines are plain prefixes of the /-separated path, so com/zl/module/mail also matches
        // com/zl/module/mailbox/. Example: excluded com/zl/module/mail/ (19 chars) and
        // !com/zl/module/mail/api/ (23) keep mail/api/X.java since 23 >= 19; a tie, or a path
        // matched by no line (both -1), is kept.
        copyTree(java, src, p -> {
            String rel = java.relativize(p).toString().replace(File.separatorChar, '/');
            // The longest matching line decides.
            int in = included.stream().filter(rel::startsWith).mapToInt(String::length).max().orElse(-1);
            int out = excluded.stream().filter(rel::startsWith).mapToInt(String::length).max().orElse(-1);
            return in >= out;
        });
        Path stubs = base.resolve("stubs");
        if (!Files.isDirectory(stubs)) return;
        try (Stream<Path> s = Files.list(stubs)) {
            // Stubs are taken in name order and copied over app-src, so a stub file replaces an
            // app source, or an earlier stub's file, at the same path.
            for (Path stub : s.sorted().collect(Collectors.toList())) {
                if (Files.exists(stub.resolve("test-scope"))) continue;
                if (Files.isDirectory(stub.resolve("src/main/java"))) copyTree(stub.resolve("src/main/java"), src, p -> true);
                if (Files.isDirectory(stub.resolve("res"))) {
                    stubRes.add(stub.resolve("res"));
                    // The stub's package joins --extra-packages, so aapt writes its R and
                    // writeLibraryR skips it.
                    extraPackages.add(manifestPackage(stub.resolve("AndroidManifest.xml")));
                }
            }
        }
    }

    /** Each library's R holds its own symbols (its R.txt) with the ids aapt gave them in the app. */
    static void writeLibraryR(Path src, Map<String, List<Path>> libSymbols, Set<String> skip) throws IOException {
        // Maps "type name" to its whole line in the app's R.txt, so a library symbol can be given
        // the id aapt assigned.
        Map<String, String> finalIds = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // A line reads like "int string app_name 0x7f0f0001" or "int[] styleable Foo { 0x…,
            // 0x… }"; the limit of 4 keeps the array's braces together in the fourth part.
            String[] p = line.split(" ", 4);
            if (p.length == 4) finalIds.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
            String pkg = e.getKey();
            if (skip.contains(pkg) || pkg.equals("com.zl.erp")) continue;
            Map<String, Set<String>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue())
                for (String line : Files.readAllLines(rtxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 4) continue;
                    String fin = finalIds.get(p[1] + " " + p[2]);
                    // A symbol absent from the app's R.txt is dropped, so a library's R never
                    // names an id the app lacks.
                    if (fin == null) continue;
                    String[] f = fin.split(" ", 4);
                    // The type comes from the app's line: int[] gives a final int[] with the brace
                    // initializer, anything else a final int; "int string app_name 0x7f0f0001"
                    // yields public static final int app_name = 0x7f0f0001; in class string. The
                    // TreeSet merges duplicates and sorts.
                    byType.computeIfAbsent(p[1], k -> new TreeSet<>()).add(
                        "public static " + ("int[]".equals(f[0]) ? "final int[] " : "final int ") + f[2] + " = "
                            + ("int[]".equals(f[0]) ? f[3] : f[3]) + ";");
                }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String l : t.getValue()) sb.append("    ").append(l).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Written into app-src so it compiles with the sources; a package with no kept symbols
            // still gets an empty R.
            Path out = src.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    /**
     * Returns the first package="..." value found by regex in the manifest text; no match throws
     * an IOException.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    interface Filter { boolean keep(String entry); }

    static void unzip(Path zip, Path out, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.keep(e.getName())) continue;
                Path p = out.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside out, such as ../x, is skipped.
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to, java.util.function.Predicate<Path> keep) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).filter(keep).collect(Collectors.toList())) {
                // Resolving the relative path as a string works even when from and to are on
                // different file systems.
                Path d = to.resolve(from.relativize(p).toString());
                Files.createDirectories(d.getParent());
                Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts a/b/c before a/b before a, so each folder is empty when
            // deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    /**
     * Merges stderr into stdout and reads it all before waitFor, so the process cannot stall on a
     * full pipe; output is printed only on a non-zero exit, which throws.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IOException("aapt failed");
        }
    }
}
