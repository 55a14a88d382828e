#!/usr/bin/env python3
"""Prepares the build before the compilers run (called by Maven at generate-sources).

usage: prepare.py TARGET_DIR MODE FRAMEWORK_RES_APK     (MODE: default | all)

1. Unpacks each AAR that Maven resolved (TARGET/aars.txt, TARGET/aars-test.txt): its classes.jar
   and libs/*.jar go into TARGET/classes (test AARs into TARGET/test-classes), its res/ is copied
   and rewritten for Debian's aapt2 (older than the one the AARs were made with).
2. Runs Debian's aapt2 over every AAR's res and src/main/res (compile, then link with the app's
   resources as the last overlay; src/main/res/values/public.xml pins the ids that the code
   names as numbers): R.java for the app's packages goes to TARGET/generated-sources/r, the binary
   resources to TARGET/resources.ap_. Each AAR package gets a small R whose nested classes extend
   the app R's.
3. Links src/main/java into TARGET/src, leaving out the paths of excluded-sources.txt unless MODE
   is all.
4. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET, MODE, FRAMEWORK = sys.argv[1], sys.argv[2], sys.argv[3]
APP_PACKAGES = ["net.jalvinex.wansviewplus", "com.philips.home"]
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
LANGUAGE = re.compile(r"^([a-z]{2,3}|b\+.*)$")


def aar_paths(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]
        for name in jars:
            tmp = os.path.join(TARGET, "aar-jar.tmp")
            with open(tmp, "wb") as f:
                f.write(z.read(name))
            with zipfile.ZipFile(tmp) as jar:
                for entry in jar.namelist():
                    if entry.endswith("/") or entry.endswith("module-info.class") or (
                            entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")
                            and not entry.startswith("META-INF/services/")):
                        continue  # Kotlin needs the .kotlin_module files to find top-level functions
                    out = os.path.join(into, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(jar.read(entry))
            os.remove(tmp)


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)

    def android_attr(m):
        tag = m.group(0)
        return re.sub(r"\s+format=\"[^\"]*\"", "", tag) if 'name="android:' in tag else tag

    def styleable(m):
        return re.sub(r"<attr\b[^>]*>", android_attr, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def inline_macros(text, macros):
    for _ in range(5):
        if "@macro/" not in text:
            break
        text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def rewrite_layout(text):
    first = {}
    for m in re.finditer(r"@(\+?)id/([\w.]+)", text):
        first.setdefault(m.group(2), m.group(1) == "+")
    # a forward @id/x (used before its @+id/x) becomes @+id/x
    forward = {n for n, plus in first.items() if not plus}
    for name in forward:
        text = text.replace('"@id/' + name + '"', '"@+id/' + name + '"', 1)
    return text


def copy_res(aar, into):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        macros = {}
        for n in names:
            if n.startswith("res/values/") and n.endswith(".xml"):
                text = z.read(n).decode("utf-8")
                macros.update((k, v.strip()) for k, v in
                              re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", text))
        for n in names:
            folder = n.split("/")[1]
            qualifiers = folder.split("-")[1:]
            if qualifiers and LANGUAGE.match(qualifiers[0]):
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = rewrite_values(text)
                elif folder.startswith("layout"):
                    text = rewrite_layout(text)
                data = inline_macros(text, macros).encode("utf-8")
            out = os.path.join(into, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)
        return package


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        return re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()


def unpack():
    stamp = os.path.join(TARGET, "aar.stamp")
    aars, tests = aar_paths("aars.txt"), aar_paths("aars-test.txt")
    key = "\n".join(["v3"] + aars + ["test"] + tests)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return aars
    shutil.rmtree(os.path.join(TARGET, "aar-res"), ignore_errors=True)
    for aar in aars:
        unpack_classes(aar, os.path.join(TARGET, "classes"))
        copy_res(aar, os.path.join(TARGET, "aar-res", os.path.basename(aar)[:-4]))
    for aar in tests:
        if aar not in aars:
            unpack_classes(aar, os.path.join(TARGET, "test-classes"))
    open(stamp, "w").write(key)
    return aars


def framework_extra():
    """Framework symbols that newer AARs use and API 29's framework-res.apk lacks."""
    apk = os.path.join(TARGET, "android-extra.apk")
    src = os.path.join(ROOT, "build/android-extra")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"),
                    "-S", os.path.join(src, "res"), "-I", FRAMEWORK, "-F", apk], check=True,
                   capture_output=True)
    return apk


def compile_res(folder, flat):
    """aapt2 compile of one res folder into a zip of flat files; errors stop the build."""
    done = subprocess.run(["aapt2", "compile", "--dir", folder, "-o", flat], capture_output=True, text=True)
    report(done, "aapt2 compile failed: " + folder)


def report(done, failure):
    for line in (done.stdout + done.stderr).splitlines():
        if line.strip() and "warn" not in line.lower():
            print(line)
    if done.returncode:
        sys.exit(failure)


def run_aapt(aars):
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    overlays, packages = [], []
    for aar in aars:  # libraries first, the app last: a later overlay wins
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(TARGET, "aar-res", name, "res")
        flat = os.path.join(TARGET, "aar-res", name + ".zip")
        if os.path.isdir(folder):
            if not os.path.exists(flat):
                compile_res(folder, flat)
            overlays.append(flat)
        packages.append(aar_package(aar))
    app_flat = os.path.join(TARGET, "app-res.zip")
    compile_res(os.path.join(ROOT, "src/main/res"), app_flat)
    overlays.append(app_flat)
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
           "--manifest", MANIFEST, "-I", framework_extra(), "-I", FRAMEWORK,
           "--extra-packages", ":".join(APP_PACKAGES[1:]),
           "--java", gen, "-o", os.path.join(TARGET, "resources.ap_")]
    for flat in overlays:
        cmd += ["-R", flat]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    report(subprocess.run(cmd, capture_output=True, text=True), "aapt2 link failed")
    # nested classes of the app R become extendable, so each AAR package's R can extend them
    app_r = os.path.join(gen, APP_PACKAGES[0].replace(".", "/"), "R.java")
    kinds = []
    for pkg in APP_PACKAGES:
        path = os.path.join(gen, pkg.replace(".", "/"), "R.java")
        text = open(path).read().replace("public static final class", "public static class")
        open(path, "w").write(text)
        if pkg == APP_PACKAGES[0]:
            kinds = re.findall(r"public static class (\w+)", text)
    for pkg in sorted(set(packages) - set(APP_PACKAGES)):
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, APP_PACKAGES[0], k) for k in kinds)
        out = os.path.join(gen, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))


def link_sources():
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(TARGET, "src")
    listed = set()
    listing = os.path.join(ROOT, "excluded-sources.txt")
    if MODE != "all" and os.path.exists(listing):
        listed = {l.strip() for l in open(listing) if l.strip() and not l.startswith("#")}
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            path = os.path.join(d, f)
            rel = os.path.relpath(path, ROOT)
            if rel in listed or not f.endswith((".java", ".kt")):
                continue
            if re.search(r"\.\d+\.(java|kt)$", f):
                continue  # pieces of a class not yet merged into it
            link = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


def native_stubs():
    """Native stand-ins: each stubs/native/NAME.c becomes TARGET/native/libNAME.so for the JVM."""
    sources = glob.glob(os.path.join(ROOT, "stubs/native/*.c"))
    if not sources:
        return
    jdk = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    for c in sources:
        lib = os.path.join(out, "lib%s.so" % os.path.splitext(os.path.basename(c))[0])
        subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", os.path.join(jdk, "include"),
                        "-I", os.path.join(jdk, "include/linux"), "-o", lib, c], check=True)


def test_config():
    out = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w").write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
                         % (MANIFEST, os.path.abspath(os.path.join(TARGET, "resources.ap_"))))


if __name__ == "__main__":
    os.makedirs(TARGET, exist_ok=True)
    aars = unpack()
    run_aapt(aars)
    link_sources()
    native_stubs()
    test_config()
