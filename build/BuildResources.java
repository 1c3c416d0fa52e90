// Build step run by exec-maven-plugin at generate-sources (see pom.xml):
//   java build/BuildResources.java <basedir> <namespace> <applicationId> <android-all.jar>
// 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes),
//    merging META-INF/services;
// 2. stages each AAR's res for the API 29 framework of Debian's aapt2 and compiles it; compiles src/main/res;
// 3. links everything (app res last) into target/resources.ap_ with the app's R and R.txt;
// 4. writes one R class per library package with only that library's symbols, at the final ids;
// 5. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All shared state is held in the static fields below, which main sets once at its start; helpers
 * that read target must run after that.
 */
public class BuildResources {
    /**
     * Every link resolves android: references against this one framework package, and its API
     * level 29 is why unpack skips -v30 and newer folders and why dropLStar exists.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * base is made absolute and target is base/target; writeLibraryRClasses reads target/R.txt
     * through it.
     */
    static Path base, target;

    /**
     * name is the AAR file name without .aar and also names its staging folder. pkg and rTxt are
     * null when the AAR has no manifest package or no R.txt. flata is null when nothing was
     * staged, and such a library is neither compiled nor linked.
     */
    record Lib(String name, String pkg, String rTxt, Path flata) {}

    /**
     * The order is fixed: every unpack fills macros before any compile reads them, all compiles
     * end before link, and link writes R.txt before writeLibraryRClasses reads it.
     */
    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        String namespace = args[1], appId = args[2];
        Path androidAll = Path.of(args[3]);
        target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path stage = Files.createDirectories(target.resolve("aar-res"));
        Path genR = target.resolve("generated-sources/r");
        // Clearing the old generated sources keeps an R.java for a package no longer among the
        // AARs from being compiled again.
        deleteTree(genR);
        Files.createDirectories(genR);

        // Unpack AARs; collect each library's package and R.txt; stage its res.
        Map<String, String> macros = new HashMap<>();
        // The sorted listing fixes the unpack order, so when two AARs carry the same class file,
        // the one whose name sorts later is kept.
        List<Path> aars = listAars(target.resolve("aar/main"));
        List<Lib> libs = new ArrayList<>();
        for (Path aar : aars) libs.add(unpack(aar, classes, stage, macros));
        // Test AARs get no stage and no macros, so their res is not staged, and the Lib returned
        // for them is discarded.
        for (Path aar : listAars(target.resolve("aar/test"))) unpack(aar, testClasses, null, null);

        // Compile each library's staged res (in parallel), then the app's.
        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Each job writes only its own folder's .flata, and the jobs share only macros, which
        // nothing writes once unpacking is over.
        List<Future<?>> jobs = new ArrayList<>();
        for (Lib lib : libs) {
            if (lib.flata() == null) continue;
            jobs.add(pool.submit(() -> {
                Path dir = stage.resolve(lib.name());
                // Expansion runs after all AARs were unpacked, so a @macro/ use can resolve to a
                // definition from any library.
                expandMacros(dir, macros);
                aapt2("compile", "--dir", dir.toString(), "-o", lib.flata().toString());
                return null;
            }));
        }
        try {
            // get rethrows a failed compile wrapped in ExecutionException, which ends main before
            // linking.
            for (Future<?> f : jobs) f.get();
        } finally {
            // shutdown does not cancel jobs already submitted; they still run to their end.
            pool.shutdown();
        }

        Path appRes = base.resolve("src/main/res");
        Path appFlata = null;
        // A missing src/main/res, or one holding only empty folders, adds no app -R to the link.
        if (Files.isDirectory(appRes) && hasFiles(appRes)) {
            appFlata = target.resolve("aar-res/app.flata");
            aapt2("compile", "--dir", appRes.toString(), "-o", appFlata.toString());
        }

        // The merged manifest: the app's manifest with the applicationId as package (as AGP does);
        // relative class names are made absolute against the namespace first.
        String manifest = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        // Only names that start with a dot are touched. With namespace com.ex,
        // android:name=".MainActivity" becomes android:name="com.ex.MainActivity", and
        // quoteReplacement keeps any $ or backslash in the namespace literal.
        manifest = manifest.replaceAll("(android:name\\s*=\\s*\")\\.", "$1" + Matcher.quoteReplacement(namespace) + ".");
        // Only the first package attribute is replaced; a manifest without one is written as it
        // was read.
        manifest = manifest.replaceFirst("package\\s*=\\s*\"[^\"]*\"", "package=\"" + appId + "\"");
        Path merged = target.resolve("AndroidManifest.xml");
        Files.writeString(merged, manifest);

        // Link: libraries sorted by name, material last among them, the app's res last of all.
        List<String> cmd = new ArrayList<>(List.of("link", "--auto-add-overlay", "--no-version-vectors",
                "-I", FRAMEWORK, "--manifest", merged.toString(), "--rename-manifest-package", appId,
                "--custom-package", namespace, "--java", genR.toString(),
                "-o", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString()));
        // Boolean keys sort false first, so names starting with material-1 follow all others, and
        // ties go by name: appcompat, core, material-1.9.0.
        libs.stream().filter(l -> l.flata() != null)
                .sorted(Comparator.comparing((Lib l) -> l.name().startsWith("material-1")).thenComparing(Lib::name))
                .forEach(l -> { cmd.add("-R"); cmd.add(l.flata().toString()); });
        if (appFlata != null) { cmd.add("-R"); cmd.add(appFlata.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        aapt2(cmd.toArray(new String[0]));

        // This runs only now because it reads the final ids from the R.txt that link has just
        // written.
        writeLibraryRClasses(libs, namespace, genR, androidAll);

        // The file is rewritten on each run with absolute paths to this run's manifest and
        // resources.ap_, and with the namespace as the package of R.
        Path cfg = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + merged + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + namespace + "\n");
        System.out.println("BuildResources: " + libs.size() + " AARs, resources linked");
    }

    /**
     * A missing folder gives an empty list, so a build with no test AARs still runs; only names
     * ending in .aar are kept, in path order.
     */
    static List<Path> listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    // ---- AAR contents -------------------------------------------------------------------------

    static final Pattern V_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    /**
     * One pass over the AAR: jars go to classesOut, the manifest package and R.txt are kept as
     * text, and res files are staged only when stage is given.
     */
    static Lib unpack(Path aar, Path classesOut, Path stage, Map<String, String> macros) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        String pkg = null, rTxt = null;
        boolean hasRes = false;
        Path resDir = stage == null ? null : stage.resolve(name);
        // The staging folder is emptied first, so a file removed from an AAR is not compiled again
        // from an earlier run.
        if (resDir != null) deleteTree(resDir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Any .jar under libs/, at any depth, is unpacked alongside classes.jar.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classesOut); }
                } else if (n.equals("AndroidManifest.xml")) {
                    // The first package attribute wins; when the manifest has none, pkg stays null
                    // and writeLibraryRClasses skips this AAR.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    rTxt = read(zip, e);
                } else if (resDir != null && n.startsWith("res/") && !e.isDirectory()) {
                    // For res/values-v31/values.xml, the folder is values-v31.
                    String folder = n.split("/")[1];
                    Matcher v = V_QUALIFIER.matcher(folder);
                    // V_QUALIFIER needs digits after -v followed by a dash or the end, so
                    // values-v31 and drawable-v30-night are skipped, while values-v29, values and
                    // values-vi are kept.
                    if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;   // API 29 framework
                    Path out = resDir.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    if (n.endsWith(".xml")) {
                        String text = read(zip, e);
                        // Macros are collected only from values folders, and a later definition of
                        // the same name, from any AAR, replaces an earlier one.
                        if (folder.startsWith("values")) {
                            Matcher m = MACRO.matcher(text);
                            while (m.find()) synchronized (macros) { macros.put(m.group(1), m.group(2).trim()); }
                        }
                        // Every staged XML passes through dropLStar, not only the values files.
                        Files.writeString(out, dropLStar(text));
                    } else {
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out); }
                    }
                    // hasRes is set only when a file is staged, so an AAR whose res sits entirely
                    // in v30 or newer folders gets no flata.
                    hasRes = true;
                }
            }
        }
        // Because hasRes can only be true when resDir was set, stage is non-null here.
        Path flata = hasRes ? stage.resolve(name + ".flata") : null;
        return new Lib(name, pkg, rTxt, flata);
    }

    // android:lStar (API 31) is unknown to the API 29 framework: drop its attributes, attrs and items.
    static String dropLStar(String text) {
        // Text without the attribute is returned unchanged, which skips three regex passes.
        if (!text.contains("android:lStar")) return text;
        // This removes, along with the whitespace before each, declarations like <attr
        // name="android:lStar"/>, style items like <item name="android:lStar">0.5</item>, and
        // inline android:lStar="..." attributes.
        return text.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "")
                .replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "")
                .replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
    }

    // Material's <macro>s: replace @macro/x uses with their value and remove the definitions.
    static void expandMacros(Path dir, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                String text = Files.readString(f);
                if (!text.contains("macro")) continue;
                // Definitions are removed before uses are replaced, so no value is ever
                // substituted into a definition.
                String out = MACRO.matcher(text).replaceAll("");
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(out);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String value = macros.get(m.group(1));
                    // Macro chains are followed for up to 10 hops. If a is "@macro/b" and b is
                    // "8dp", @macro/a becomes 8dp; after 10 hops, any remaining @macro/ text is
                    // written as is.
                    for (int depth = 0; value != null && value.startsWith("@macro/") && depth < 10; depth++)
                        value = macros.get(value.substring(7));
                    // An unknown name becomes @null, and quoteReplacement keeps $ and backslashes
                    // in values literal.
                    m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "@null" : value));
                }
                m.appendTail(sb);
                Files.writeString(f, sb.toString());
            }
        }
    }

    /**
     * The ZipInputStream is not closed here; the caller's try closes the AAR entry stream beneath
     * it.
     */
    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Per-jar files are skipped: directory entries, module-info, and the signature or
            // manifest files under META-INF would only overwrite those of a jar unpacked earlier.
            if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || n.equals("META-INF/MANIFEST.MF")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            // Service files are concatenated, not replaced. Two jars listing a.Impl and b.Impl
            // leave both lines, with a newline added between them when missing; duplicate lines
            // are kept.
            if (n.startsWith("META-INF/services/") && Files.exists(p)) {
                String have = Files.readString(p);
                String add = new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                Files.writeString(p, have + (have.endsWith("\n") ? "" : "\n") + add);
            } else {
                // Any other file already present is overwritten, so the jar unpacked last wins.
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- library R classes --------------------------------------------------------------------

    static void writeLibraryRClasses(List<Lib> libs, String namespace, Path genR, Path androidAll) throws Exception {
        // Final ids of the link, by "type name", and the app's attr ids by name.
        Map<String, String> ids = new HashMap<>();
        // A line like int drawable icon 0x7f080001 maps "drawable icon" to "0x7f080001". int[]
        // lines and styleable indexes are skipped, since the styleables are rebuilt below.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length == 4 && t[0].equals("int") && !t[1].equals("styleable")) ids.put(t[1] + " " + t[2], t[3]);
        }
        Map<String, Integer> androidAttrs = new HashMap<>();
        // A null parent keeps class lookup inside the given jar, and false avoids running static
        // initializers. Each public field of android.R.attr then gives a framework attr id by
        // name.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (Field f : Class.forName("android.R$attr", false, cl).getFields())
                androidAttrs.put(f.getName(), f.getInt(null));
        }
        // Symbols of each package (several AARs may share one).
        Map<String, Set<String>> byPkg = new TreeMap<>();
        for (Lib lib : libs) {
            // AARs with no package or no R.txt are skipped, as is the namespace's own package,
            // whose R link has just written to genR.
            if (lib.pkg() == null || lib.rTxt() == null || lib.pkg().equals(namespace)) continue;
            // The set drops lines repeated by AARs that share a package and keeps the first-seen
            // order.
            byPkg.computeIfAbsent(lib.pkg(), k -> new LinkedHashSet<>()).addAll(lib.rTxt().lines().toList());
        }
        for (var e : byPkg.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            Map<String, List<String>> styleables = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] t = line.split(" ", 4);
                if (t.length < 3) continue;
                // An int[] line only registers a styleable name; its children are filled in by the
                // next loop.
                if (t[0].equals("int[]")) styleables.putIfAbsent(t[2], new ArrayList<>());
                else if (!t[1].equals("styleable")) {
                    // A symbol missing from the final link gets id 0.
                    String id = ids.getOrDefault(t[1] + " " + t[2], "0");
                    // The TreeMap keys put the nested R classes in type-name order.
                    types.computeIfAbsent(t[1], k -> new StringBuilder())
                         .append("    public static final int ").append(t[2]).append(" = ").append(id).append(";\n");
                }
            }
            // Styleable children: assign each to the longest styleable name it starts with.
            for (String line : e.getValue()) {
                String[] t = line.split(" ", 4);
                if (t.length < 3 || !t[0].equals("int") || !t[1].equals("styleable")) continue;
                String best = null;
                // With the styleables View and View_Layout, View_Layout_gravity goes to
                // View_Layout as the child gravity, not to View as Layout_gravity.
                for (String s : styleables.keySet())
                    if (t[2].startsWith(s + "_") && (best == null || s.length() > best.length())) best = s;
                // A child already listed is not added again, and the list order is the name order
                // used below.
                if (best != null && !styleables.get(best).contains(t[2].substring(best.length() + 1)))
                    styleables.get(best).add(t[2].substring(best.length() + 1));
            }
            StringBuilder st = new StringBuilder();
            for (var s : styleables.entrySet()) {
                List<long[]> attrs = new ArrayList<>();   // {id, index in names}
                List<String> names = s.getValue();
                for (int i = 0; i < names.size(); i++) {
                    String a = names.get(i);
                    long id;
                    // android_text looks up text in the framework attrs; an unknown name gives 0.
                    if (a.startsWith("android_")) id = androidAttrs.getOrDefault(a.substring(8), 0);
                    else id = Long.decode(ids.getOrDefault("attr " + a, "0"));
                    // The mask reads the id as unsigned 32 bits, so an id with the high bit set
                    // still sorts after smaller ones.
                    attrs.add(new long[]{id & 0xffffffffL, i});
                }
                // Each child's constant is its position after sorting by id. Names [a,
                // android_text] with ids 0x7f040010 and 0x01010014 give the array {0x01010014,
                // 0x7f040010}, with View_android_text 0 and View_a 1.
                attrs.sort(Comparator.comparingLong(x -> x[0]));
                st.append("    public static final int[] ").append(s.getKey()).append(" = { ")
                  .append(attrs.stream().map(x -> String.format("0x%08x", x[0])).collect(Collectors.joining(", ")))
                  .append(" };\n");
                for (int i = 0; i < attrs.size(); i++)
                    st.append("    public static final int ").append(s.getKey()).append('_')
                      .append(names.get((int) attrs.get(i)[1])).append(" = ").append(i).append(";\n");
            }
            // A package with no styleables gets no styleable class.
            if (st.length() > 0) types.put("styleable", st);
            StringBuilder src = new StringBuilder("// Generated by build/BuildResources.java\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (var t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                   .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            // Package com.x.y gives genR/com/x/y/R.java, beside the app's R written by link.
            Path out = genR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    static void aapt2(String... args) throws IOException, InterruptedException {
        // aapt2 is looked up on the PATH.
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt2");
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so a process that fills its pipe
        // cannot stall, and the output is printed only when the exit code is non-zero.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IOException("aapt2 " + args[0] + " failed: " + String.join(" ", args));
        }
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // This is true as soon as one regular file is found; a tree of only folders gives false.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes a/b/c.xml before a/b, and a/b before a, so each folder is
            // empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}
