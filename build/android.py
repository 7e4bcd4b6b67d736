#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin at generate-sources).

1. Unpack the AARs that maven-dependency-plugin copied to target/aars and put their classes in
   target/classes.
2. Package the resources with Debian's aapt (v1) against framework-res.apk: the app's own
   resources in src/main/res keep the numbers of the checked-in R.java (through a generated
   public.xml); the libraries' resources are rewritten in the four ways aapt1 needs.
3. Write an R class for each library from its own R.txt, with the merged numbers.
4. Write com/android/tools/test_config.properties, which tells Robolectric where the
   manifest and the packaged resources are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
T = os.path.join(BASE, 'target')
APP_PACKAGE = 'com.brirenia.workoutmusic'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_R = os.path.join(BASE, 'src/main/java/com/brirenia/workoutmusic/R.java')


def unpack_aars():
    libs = []
    classes = os.path.join(T, 'classes')
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                               if not n.startswith('META-INF/MANIFEST')])
        libs.append(out)
    return libs


def rewrite_library_res(lib):
    """Copies a library's res/ with the rewrites aapt1 needs; returns the copy, or None."""
    src = os.path.join(lib, 'res')
    # The old support libraries are here only for the classes that slidinguppanel calls; their
    # resources clash with androidx's.
    if not os.path.isdir(src) or os.path.basename(lib).endswith('-28.0.0'):
        return None
    dst = os.path.join(T, 'aar-res', os.path.basename(lib))
    if os.path.isdir(dst):
        return dst
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            target = os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            if os.path.basename(rel).startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>',
                              '<attr name="android_lStar" format="float"/>', text)
                text = re.sub(r'<attr ([^>]*?)format="[^"]*"([^>]*?name="android:[^"]+"[^>]*)/>',
                              r'<attr \1\2/>', text)
                text = re.sub(r'<attr ([^>]*?name="android:[^"]+"[^>]*?)format="[^"]*"([^>]*)/>',
                              r'<attr \1\2/>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(target, 'w', encoding='utf-8').write(text)
    return dst


def app_r_numbers():
    numbers = {}
    kind = None
    for line in open(APP_R, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+) = (\d+);', line)
        if m and kind not in ('attr', 'styleable'):
            numbers[(kind, m.group(1))] = int(m.group(2))
    return numbers


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals'}


def app_defined_resources():
    defined = set()
    for d in sorted(os.listdir(APP_RES)):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(APP_RES, d)):
            if kind != 'values':
                defined.add((kind, f.split('.')[0]))
                continue
            text = open(os.path.join(APP_RES, d, f), encoding='utf-8').read()
            for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], name.replace('.', '_')))
            for item in re.findall(r'<item\s[^>]*>', text):
                kind2 = re.search(r'type="(\w+)"', item)
                if kind2:
                    defined.add((kind2.group(1), re.search(r'name="([^"]+)"', item).group(1)))
    return defined


def write_public_xml():
    numbers = app_r_numbers()
    out = os.path.join(T, 'res-public', 'values')
    os.makedirs(out, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for kind, name in sorted(app_defined_resources()):
        if (kind, name) in numbers:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>'
                         % (kind, name, numbers[(kind, name)]))
    lines.append('</resources>')
    open(os.path.join(out, 'public.xml'), 'w').write('\n'.join(lines) + '\n')
    return os.path.dirname(out)


def package_resources(libs):
    res_dirs = [write_public_xml(), APP_RES]
    # Dependents before their dependencies, so that material's values win over appcompat's.
    ordered = sorted(libs, key=lambda l: (0 if 'material' in os.path.basename(l) else 1, l))
    for lib in ordered:
        res = rewrite_library_res(lib)
        if res:
            res_dirs.append(res)
    sym = os.path.join(T, 'aapt-symbols')
    gen = os.path.join(T, 'aapt-gen')
    os.makedirs(sym, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-F', os.path.join(T, 'app.ap_'),
           '-J', gen, '--output-text-symbols', sym]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    return os.path.join(sym, 'R.txt')


def write_library_r_classes(libs, merged_txt):
    merged = {}
    for line in open(merged_txt, encoding='utf-8'):
        parts = line.split(' ', 3)
        merged[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    out_root = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(out_root, ignore_errors=True)
    for lib in libs:
        r_txt = os.path.join(lib, 'R.txt')
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0 or not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package == APP_PACKAGE:
            continue
        by_kind = {}
        for line in open(r_txt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) < 4 or (parts[1], parts[2]) not in merged:
                continue
            java_type, value = merged[(parts[1], parts[2])]
            by_kind.setdefault(parts[1], {})[parts[2]] = (java_type, value)
        lines = ['package %s;' % package, '', 'public final class R {']
        for kind in sorted(by_kind):
            lines.append('  public static final class %s {' % kind)
            for name, (java_type, value) in sorted(by_kind[kind].items()):
                if java_type == 'int[]':
                    value = 'new int[] ' + value
                lines.append('    public static %s %s = %s;' % (java_type, name, value))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(out_root, *package.split('.'))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('\n'.join(lines) + '\n')


def write_test_config():
    out = os.path.join(T, 'classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'app.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    libraries = unpack_aars()
    write_library_r_classes(libraries, package_resources(libraries))
    write_test_config()
