#!/usr/bin/env bash
# generate-sources step of the Maven build (no Gradle, no Android SDK):
#  1. unzips each AAR the dependency plugin copied and explodes its classes into the class output dir
#     (test-only AARs into the test class dir), so javac, kotlinc and surefire see them;
#  2. copies the app's sources named in the sources list (files or folders of src/main/java and stubs/java)
#     into <build dir>/main-src, the only source root the compilers read;
#  3. makes every R class and the resource APK with one run of Debian's aapt (v1), after mending the AAR
#     resources that aapt v1 can't read;
#  4. tells Robolectric where the manifest and the resource APK are.
# usage: android-prepare.sh <project dir> <build dir> <sources list> <extra R packages, colon-separated>
set -euo pipefail
project="$1"; out="$2"; list="$3"; extra_packages="$4"
framework=/usr/share/android-framework-res/framework-res.apk

explode() {  # $1 = folder of .aar files, $2 = folder they unzip into, $3 = class output dir
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != "$out/aar/main-files" ] && [ -e "$out/aar/main-files/$(basename "$aar")" ] && continue
    local dir="$2/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$3" 'META-INF/*.kotlin_module' '*.class' 2>/dev/null || true; fi
    for jar in "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$3" '*.class' 2>/dev/null || true; fi
    done
  done
}
explode "$out/aar/main-files" "$out/aar/main" "$out/classes"
explode "$out/aar/test-files" "$out/aar/test" "$out/test-classes"

# AAR resources aapt v1 rejects, mended on the unpacked copies
res_dirs=(); packages=()
for dir in $(for d in "$out"/aar/main/*/; do [ -d "$d/res" ] || [ -s "$d/R.txt" ] || continue
                 echo "$({ wc -l < "$d/R.txt"; } 2>/dev/null || echo 0) $d"; done | sort -rn | awk '{print $2}'); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  # the android.support libraries' resources are the same names as AndroidX's, with clashing formats:
  # their R classes are made from AndroidX's
  [ -d "$dir/res" ] && [[ "$(basename "$dir")" != com.android.support.* ]] || continue
  find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g; s#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_dirs+=(-S "$dir/res")
done

# the compiled part of the app's own sources
rm -rf "$out/main-src"; mkdir -p "$out/main-src"
{ grep -v '^\s*#' "$list" || true; } | sed 's/\s*#.*//' | while read -r path; do
  [ -n "$path" ] || continue
  case "$path" in
    src/main/java|src/main/java/*) rel="${path#src/main/java}"; rel="${rel#/}" ;;
    stubs/java|stubs/java/*) rel="${path#stubs/java}"; rel="${rel#/}" ;;
    *) echo "android-prepare: $path is neither under src/main/java nor stubs/java" >&2; exit 1 ;;
  esac
  if [ -d "$project/$path" ]; then
    mkdir -p "$out/main-src/$rel"; cp -r "$project/$path/." "$out/main-src/$rel/"
  elif [ -f "$project/$path" ]; then
    mkdir -p "$out/main-src/$(dirname "$rel")"; cp "$project/$path" "$out/main-src/$rel"
  else
    echo "android-prepare: $path is missing" >&2; exit 1
  fi
done

# R classes for the app, each AAR package and the extra packages, and the resource APK (one run, so ids match)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
all_packages=$(printf '%s\n' "${packages[@]}" ${extra_packages//:/ } | grep -v '^com\.brirafen\.courier$' | awk '!seen[$0]++' | paste -sd:)
app_res=(); [ -d "$project/src/main/res" ] && app_res=(-S "$project/src/main/res")
assets=(); [ -d "$project/src/main/assets" ] && assets=(-A "$project/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$project/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$all_packages"

# Robolectric's DefaultManifestFactory reads this file
mkdir -p "$out/generated-test-resources/robolectric/com/android/tools"
cat > "$out/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.brirafen.courier
EOF
