#!/usr/bin/env python3
"""Puts the AARs' classes on the class path and links the app's resources, as the Android build would.

Run by Maven (generate-sources) as: android_resources.py <build dir>. Reads <build dir>/aars.txt, the AARs
that maven-dependency-plugin resolved, then
- unzips each AAR's classes.jar and libs/*.jar into <build dir>/classes;
- compiles each AAR's res/ and src/main/res with Debian's aapt2 and links them, the app last, against
  Debian's framework-res.apk into <build dir>/resources.ap_ and the app's R.java;
- writes an R class for each library package, holding that library's symbols at their merged ids;
- writes com/android/tools/test_config.properties, where Robolectric finds the manifest and the resources.
"""
import io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1]
CLASSES = os.path.join(TARGET, "classes")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
WORK = os.path.join(TARGET, "aapt")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")


def aapt2(*args):
    subprocess.run(["aapt2", *args], check=True)


def unpack(aar):
    """Extracts the AAR's classes once; returns (package, R.txt, compiled resources or None)."""
    name = os.path.basename(aar)[:-len(".aar")]
    out = os.path.join(WORK, name)
    flat = out + ".zip"
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        r_txt = z.read("R.txt").decode() if "R.txt" in names else ""
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not os.path.exists(out):
            for jar_name in [n for n in names if n == "classes.jar" or re.fullmatch(r"libs/[^/]+\.jar", n)]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar_name))) as jar:
                    for entry in jar.infolist():
                        if not entry.is_dir() and entry.filename != "META-INF/MANIFEST.MF":
                            jar.extract(entry, CLASSES)
            z.extractall(out, res)
            os.makedirs(out, exist_ok=True)
    if not res:
        return package, r_txt, None
    if not os.path.exists(flat):
        aapt2("compile", "--dir", os.path.join(out, "res"), "-o", flat)
    return package, r_txt, flat


def symbols(r_txt):
    """R.txt lines as {(type, name): (java type, value)}."""
    table = {}
    for line in r_txt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, library, merged):
    by_type = {}
    for (kind, name), (java_type, value) in library.items():
        java_type, value = merged.get((kind, name), (java_type, value))
        if java_type == "int[]":
            value = "{ " + value.strip("{} ") + " }"
        by_type.setdefault(kind, []).append(f"    public static final {java_type} {name} = {value};")
    body = "".join(f"  public static final class {kind} {{\n" + "\n".join(sorted(lines)) + "\n  }\n"
                   for kind, lines in sorted(by_type.items()))
    folder = os.path.join(R_DIR, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    os.makedirs(WORK, exist_ok=True)
    shutil.rmtree(R_DIR, ignore_errors=True)
    with open(os.path.join(TARGET, "aars.txt")) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p]
    libraries = [unpack(aar) for aar in aars]

    app_flat = os.path.join(WORK, "app.zip")
    aapt2("compile", "--dir", os.path.join(ROOT, "src", "main", "res"), "-o", app_flat)
    r_txt = os.path.join(WORK, "R.txt")
    link = ["link", "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay", "--java", R_DIR,
            "--output-text-symbols", r_txt, "-o", os.path.join(TARGET, "resources.ap_")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        link += ["-A", assets]
    for _, _, flat in libraries:
        if flat:
            link += ["-R", flat]
    aapt2(*link, "-R", app_flat)

    with open(r_txt) as f:
        merged = symbols(f.read())
    app_package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    packages = {}
    for package, library_r_txt, _ in libraries:
        if package != app_package:
            packages.setdefault(package, {}).update(symbols(library_r_txt))
    for package, library in packages.items():
        write_r(package, library, merged)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                f"android_custom_package={app_package}\n")


main()
