#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (pom.xml, exec-maven-plugin).

1. Copies src/main/java, less the files named in build/excluded-sources.txt, to target/included-src
   (Kotlin's Maven plugin has no excludes, so both compilers read that copy).
2. Unpacks the classes of each AAR dependency (target/aars, copied by maven-dependency-plugin) into
   target/classes (test-only AARs into target/test-classes), so that kotlinc, javac and surefire see them.
3. Packages the app's resources with the libraries' by Debian's aapt (v1, -I framework-res.apk),
   after the fixes that aapt v1 needs on a copy of each library's res (shared/BUILD-RECIPE.md section 2),
   and writes R for the app and for every package whose R the code imports.
4. Writes com/android/tools/test_config.properties for Robolectric.
5. Builds the stand-in JNI libraries of stubs/native with gcc into target/native.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.dordatix.zallevex"
# Packages of the code that import an R of their own (besides the app's).
CODE_R_PACKAGES = ["com.dordatix.base.kit", "com.dordatix.base.kit.ui", "com.dordatix.android.netatui",
                   "com.dordatix.android.feedbackcenter", "com.dordatix.libraries.base_gui"]
LSTAR_ID = 0x01010647


def read_exclusions():
    excluded = set()
    with open(os.path.join(ROOT, "build", "excluded-sources.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line.split()[0])
    return excluded


def sync_tree(src, dst, wanted):
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        st = os.stat(s)
        if not os.path.exists(d) or os.path.getsize(d) != st.st_size or os.path.getmtime(d) != st.st_mtime:
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
    for dirpath, _, files in os.walk(dst):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), dst)
            if rel not in wanted:
                os.remove(os.path.join(dirpath, name))


def sync_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    excluded = read_exclusions()
    wanted = set()
    for dirpath, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), src)
            if rel.endswith((".java", ".kt")) and rel not in excluded:
                wanted.add(rel)
    sync_tree(src, os.path.join(TARGET, "included-src"), wanted)


def unpack_aars(kind, classes_dir):
    """Returns [(name, package, res dir or None)] for the AARs of one scope."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", kind, "**", "*.aar"), recursive=True)):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".done-" + kind)
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out, [n for n in z.namelist() if n.startswith("res/") or n == "AndroidManifest.xml"
                                   or n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))])
            os.makedirs(classes_dir, exist_ok=True)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as j:
                        j.extractall(classes_dir, [n for n in j.namelist()
                                                   if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        libs.append((name, package, res if os.path.isdir(res) and os.listdir(res) else None))
    return libs


def public_framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\S+): flags=0x40000000", out))


def api_level(dirname):
    m = re.search(r"-v(\d+)(?:-|$)", dirname)
    return int(m.group(1)) if m else 0


def fix_library_res(res, dst, public_attrs):
    """A copy of one library's res with the fixes that aapt v1 needs."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    shutil.rmtree(dst, ignore_errors=True)
    for folder in sorted(os.listdir(res)):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(res, folder)):
            src_path, dst_path = os.path.join(res, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(src_path, dst_path)
                continue
            text = open(src_path, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
                text = re.sub(r"<id(\s+name=)", r'<item type="id"\1', text)
                text = re.sub(r"<id(\s[^>]*)></id>", r'<item type="id"\1/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<attr\s[^>]*?name="android:(\w+)"[^>]*?/>',
                              lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in public_attrs else "", text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)',
                              lambda m: m.group(0) if m.group(1) in public_attrs else "", text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in public_attrs else "", text)
            with open(dst_path, "w", encoding="utf-8") as f:
                f.write(text)


def digest(paths):
    h = hashlib.sha1()
    for top in paths:
        for dirpath, dirs, files in os.walk(top):
            dirs.sort()
            for name in sorted(files):
                p = os.path.join(dirpath, name)
                st = os.stat(p)
                h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def fix_generated_r(path, hand_styleable):
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"/\*\*.*?\*/\s*", "", text, flags=re.S)
    # aapt v1 (API 29 framework) cannot see android:lStar; androidx.core reads ColorStateListItem_android_lStar.
    m = re.search(r"public static final int\[\] ColorStateListItem = \{(.*?)\};", text, re.S)
    if m and "ColorStateListItem_android_lStar" not in text:
        ids = [int(x, 16) for x in re.findall(r"0x([0-9a-fA-F]+)", m.group(1))]
        old = {}
        for fm in re.finditer(r"public static (?:final )?int ColorStateListItem_(\w+)\s*=\s*(\d+);", text):
            old[fm.group(1)] = int(fm.group(2))
        by_index = {v: k for k, v in old.items()}
        named = sorted([(ids[i], by_index[i]) for i in range(len(ids))] + [(LSTAR_ID, "android_lStar")])
        text = text.replace(m.group(0), "public static final int[] ColorStateListItem = {%s};"
                            % ", ".join("0x%08x" % i for i, _ in named))
        for fm in re.finditer(r"\s*public static (?:final )?int ColorStateListItem_\w+\s*=\s*\d+;", text):
            text = text.replace(fm.group(0), "")
        fields = "".join("\n        public static final int ColorStateListItem_%s = %d;" % (n, i)
                         for i, (_, n) in enumerate(named))
        text = text.replace("public static final int[] ColorStateListItem = {",
                            fields.lstrip() + "\n        public static final int[] ColorStateListItem = {", 1)
    if hand_styleable:
        # the first commit holds this package's R$styleable by hand: it stays the one class of that name
        text = re.sub(r"\n    public static final class styleable \{.*?\n    \};?\n", "\n", text, flags=re.S)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def package_resources(libs):
    app_res = os.path.join(ROOT, "src", "main", "res")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(ROOT, "src", "main", "assets")
    lib_dirs = [(n, p, r) for n, p, r in libs if r]
    stamp = os.path.join(TARGET, "aapt.stamp")
    key = digest([app_res, assets, os.path.join(ROOT, "build")] + [r for _, _, r in lib_dirs]) + \
        hashlib.sha1(open(manifest, "rb").read()).hexdigest()
    gen = os.path.join(TARGET, "generated-sources", "r")
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    public_attrs = public_framework_attrs()
    fixed = []
    for name, _, res in lib_dirs:
        dst = os.path.join(TARGET, "libres", name)
        fix_library_res(res, dst, public_attrs)
        fixed.append(dst)
    # The project's own packages whose R (or a built R$styleable) the first commit holds by hand keep
    # that class; a library's package always gets its generated R (hand copies of those stay out).
    src_java = os.path.join(ROOT, "src", "main", "java", "com", "dordatix")
    hand_r = {"com.dordatix." + os.path.dirname(os.path.relpath(p, src_java)).replace("/", ".")
              for p in glob.glob(os.path.join(src_java, "**", "R.java"), recursive=True)}
    excluded = read_exclusions()
    hand_styleable = {"com.dordatix." + os.path.dirname(os.path.relpath(p, src_java)).replace("/", ".")
                      for p in glob.glob(os.path.join(src_java, "**", "R$styleable.java"), recursive=True)
                      if "com/dordatix/" + os.path.relpath(p, src_java) not in excluded}
    packages = sorted(({p for _, p, _ in libs} | set(CODE_R_PACKAGES)) - hand_r - {APP_PACKAGE})
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", manifest, "-I", FRAMEWORK]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in fixed:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--extra-packages", ":".join(packages), "-F", os.path.join(TARGET, "app.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        package = os.path.dirname(os.path.relpath(path, gen)).replace("/", ".")
        fix_generated_r(path, package in hand_styleable)
    with open(stamp, "w") as f:
        f.write(key)


def write_test_config():
    d = os.path.join(TARGET, "test-config", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def build_native():
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    for c in glob.glob(os.path.join(ROOT, "stubs", "native", "*.c")):
        lib = os.path.join(out, "lib%s.so" % os.path.basename(c)[:-2])
        if os.path.exists(lib) and os.path.getmtime(lib) >= os.path.getmtime(c):
            continue
        subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", os.path.join(java_home, "include"),
                        "-I", os.path.join(java_home, "include", "linux"), "-o", lib, c], check=True)


def main():
    sync_sources()
    libs = unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))
    package_resources(libs)
    write_test_config()
    build_native()


if __name__ == "__main__":
    main()
