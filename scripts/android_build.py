"""The Android steps of the Maven build, run by maven-antrun-plugin in generate-sources.

Unpacks the AARs that maven-dependency-plugin copied to BUILD_DIR/aar-files (aar-test-files for the tests'):
their classes (classes.jar and libs/*.jar) go to BUILD_DIR/classes (test-classes), where the compilers and the
tests find them; their res/ is adapted for
Debian's aapt (version 1, linked against API 29's framework-res.apk) and compiled with the app's resources into
R.java (for com.mimico.chat.apk and each library package) and the resource APK; test_config.properties on the
test class path points Robolectric at the APK, the manifest and the assets.

Usage: android_build.py PROJECT_DIR BUILD_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.mimico.chat.apk"
# The given binding classes read this library's R too.
EXTRA_PACKAGES = ["com.facebook.login"]


def unpack_aars(build, files, classes):
    aars = os.path.join(build, "aar")
    classes = os.path.join(build, classes)
    os.makedirs(classes, exist_ok=True)
    folder = os.path.join(build, files)
    unpacked = []
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith(".aar"):
            continue
        target = os.path.join(aars, name[:-4])
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            aar.extractall(target)
        jars = [os.path.join(target, "classes.jar")]
        libs = os.path.join(target, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        unpacked.append(target)
    return unpacked


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        match = re.search(r'package="([^"]+)"', f.read())
    return match.group(1) if match else None


def adapt(res):
    """Rewrites what aapt v1 and API 29's framework can't read, in the copied library resources."""
    for root, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = text
            for rule, repl in ADAPTATIONS:
                new = rule.sub(repl, new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def drop_repeated_attrs(match):
    """Keeps the first of an attr that a declare-styleable names twice."""
    seen = set()

    def once(attr):
        name = attr.group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)

    return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*/>', once, match.group(0))


ADAPTATIONS = [
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"'), r'<attr name="\1"'),
    # Attributes newer than API 29 are unknown to the framework aapt links against.
    (re.compile(r'<attr name="android:(lStar)"\s*/>|\sandroid:(lStar)="[^"]*"'), ""),
    (re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S), drop_repeated_attrs),
]


LSTAR = 0x0101055f  # android.R.attr.lStar (API 31), which the SDK 35 runtime knows


def put_back_lstar(gen):
    """androidx.core reads ColorStateListItem_android_lStar, dropped above for aapt: put it back into the
    generated R classes at its sorted place, so colour state lists inflate on the SDK 35 runtime."""
    array = re.compile(r"(int\[\] ColorStateListItem = \{\s*)([^}]*)(\})")
    for root, _, files in os.walk(gen):
        if "R.java" not in files:
            continue
        path = os.path.join(root, "R.java")
        with open(path, encoding="utf-8") as f:
            text = f.read()
        found = array.search(text)
        if not found or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", found.group(2))]
        at = sum(1 for v in ids if v < LSTAR)
        ids.insert(at, LSTAR)
        text = text[:found.start(2)] + ", ".join("0x%08x" % v for v in ids) + "\n        " + text[found.end(2):]
        text = re.sub(r"(public static final int ColorStateListItem_\w+ = )(\d+);",
                      lambda m: m.group(1) + str(int(m.group(2)) + (int(m.group(2)) >= at)) + ";", text)
        text = text.replace("public static final int[] ColorStateListItem =",
                            "public static final int ColorStateListItem_android_lStar = %d;\n"
                            "        public static final int[] ColorStateListItem =" % at, 1)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def main(project, build):
    gen = os.path.join(build, "generated-sources", "r")
    adapted = os.path.join(build, "aar-res")
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(adapted, ignore_errors=True)
    os.makedirs(gen)
    packages = set(EXTRA_PACKAGES)
    res_args = ["-S", os.path.join(project, "src", "main", "res")]
    shutil.rmtree(os.path.join(build, "aar"), ignore_errors=True)
    unpack_aars(build, "aar-test-files", "test-classes")
    for aar in unpack_aars(build, "aar-files", "classes"):
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.isfile(manifest) and package_of(manifest):
            packages.add(package_of(manifest))
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(adapted, os.path.basename(aar))
            shutil.copytree(res, copy)
            adapt(copy)
            res_args += ["-S", copy]
    packages.discard(APP_PACKAGE)
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(project, "src", "main", "assets")
    apk = os.path.join(build, "resources.ap_")
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, *res_args,
                    "-A", assets, "-I", FRAMEWORK, "-J", gen, "-F", apk,
                    "--extra-packages", ":".join(sorted(packages))], check=True)
    put_back_lstar(gen)
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_resource_apk={apk}\n"
                f"android_merged_manifest={manifest}\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
