#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Puts the unpacked AARs' classes on the class path,
# links the resources with Debian's aapt, and copies the sources that are in the build.
set -eo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t="$top/target"
framework=/usr/share/android-framework-res/framework-res.apk

# 0. The Compose compiler plugin is published only for the shaded kotlin-compiler-embeddable (com.intellij.* moved
#    to org.jetbrains.kotlin.com.intellij.*), while kotlin-maven-plugin runs the unshaded kotlin-compiler of the same
#    version: jarjar moves the plugin's references back, the one change that shading made to it.
c="$t/compose-compiler"
for jar in "$c"/kotlin-compose-compiler-plugin-embeddable-*.jar; do
  out="$c/kotlin-compose-compiler-plugin-${jar##*-embeddable-}"
  [ -f "$out" ] && continue
  echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$c/unshade.rules"
  java -cp "$(ls "$c"/jarjar/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process "$c/unshade.rules" "$jar" "$c/unshaded.tmp.jar"
  mv "$c/unshaded.tmp.jar" "$out"
done

# 1. Each AAR (copied to target/aar-files by Maven) unpacked to target/aar/NAME; its classes.jar and libs/*.jar
#    into target/classes.
mkdir -p "$t/classes" "$t/aar"
for a in "$t"/aar-files/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || true
  # AGP writes values in aapt2's dialect; say the same in aapt's: <id name=x/> is <item type="id" name=x/>,
  # and a framework attribute is only referenced in a styleable, never given a format again.
  find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # and an id that a layout names before the view that declares it is declared where it is named.
  find "$d" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done
for jar in "$t"/aar/*/classes.jar "$t"/aar/*/libs/*.jar; do
  [ -f "$jar" ] && { unzip -qqo "$jar" -d "$t/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' >/dev/null 2>&1 || true; }
done

# 2. The sources in the build: src/main/java less the files listed in build/left-out.txt.
rm -rf "$t/included-src" && mkdir -p "$t/included-src"
cp -r "$top/src/main/java/." "$t/included-src/"
{ grep -vE "^\s*(#|$)" "$top/build/left-out.txt" || true; } | while read -r f; do
  rm -f "$t/included-src/${f#src/main/java/}"
done

# 3. Resources: the app's res first, then each library's; R for the app and every library package.
args=(-S "$top/src/main/res")
packages=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" ] && packages+=("$p")
  fi
done
[ -d "$top/src/main/assets" ] && args+=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

# 4. Robolectric's test config: where the linked resources and the manifest are.
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.netflix.nfgsdk
CFG
