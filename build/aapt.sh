#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt2: compiles each library's res/ (once) and src/main/res,
# links them against the framework into target/resources.ap_ with R.java for the app and every library
# package, and writes the test_config.properties by which Robolectric finds that apk and manifest.
set -euo pipefail
app=$(cd "$(dirname "$0")/../app" && pwd)
root=$(dirname "$app")
aar=$root/libs/target/aar
out=$app/target/aapt
mkdir -p "$out/lib" "$app/target/generated-sources/r" "$app/target/test-classes/com/android/tools"
libs=() assets=() packages=()
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    [ -f "$out/lib/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/lib/$name.zip"
    libs+=(-R "$out/lib/$name.zip")
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$out/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$out/app.zip"
[ -d "$root/src/main/assets" ] && assets+=(-A "$root/src/main/assets")
aapt2 link -o "$app/target/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay "${libs[@]}" -R "$out/app.zip" \
  "${assets[@]}" --java "$app/target/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
cat > "$app/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$app/target/resources.ap_
android_custom_package=com.galrania.amplatzer
PROPS
