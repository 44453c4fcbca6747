#!/bin/bash
# Build step run by pom.xml (generate-sources): opens the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes, or target/test-classes for test-only AARs),
# and runs Debian's aapt over the app's res and every AAR's res. aapt writes R.java for the manifest's
# package and for each R package the code imports, and the resource package that Robolectric loads.
set -euo pipefail
base="$1"; target="${2:-$base/target}"
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(); pkgs=()
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  out="$target/classes"; case "$aar" in */test-aars/*) out="$target/test-classes";; esac
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  if [ -d "$dir/res" ] && [ "$out" = "$target/classes" ]; then
    # aapt v1 wants ids declared as items
    find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# R packages that the project's code imports
while read -r p; do pkgs+=("$p"); done < <(grep -rhoE '^import ([a-z0-9_]+\.)+R;' "$base/src/main/java" "$base/stubs" 2>/dev/null | sed -E 's/import (.*)\.R;/\1/' | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
