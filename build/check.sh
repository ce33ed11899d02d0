#!/usr/bin/env bash
# Developer aid: compiles the given source dirs (Kotlin, then Java) against the app's compile class path from the
# last Maven build ($BUILD_DIR or target: jars.txt + classes) into a temporary dir, and prints the errors.
set -eu
cd "$(dirname "$0")/.."
R=~/.m2/repository
T=${BUILD_DIR:-$PWD/target}
CP="$(cat $T/jars.txt):$T/classes"
OUT=$(mktemp -d)
KT=$(find "$@" -name '*.kt' | tr '\n' ' ')
JAVA=$(find "$@" -name '*.java' | tr '\n' ' ')
rc=0
if [ -n "$KT" ]; then
  KC="$R/org/jetbrains/kotlin/kotlin-compiler/1.9.25/kotlin-compiler-1.9.25.jar:$R/org/jetbrains/kotlin/kotlin-stdlib/1.9.25/kotlin-stdlib-1.9.25.jar:$R/org/jetbrains/kotlin/kotlin-script-runtime/1.9.25/kotlin-script-runtime-1.9.25.jar:$R/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/org/jetbrains/annotations/13.0/annotations-13.0.jar"
  java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -module-name erp -nowarn -jvm-target 17 -Xjvm-default=all-compatibility \
    -Xnullability-annotations=@io.reactivex.rxjava3.annotations:warn -Xnullability-annotations=@android.annotation:warn \
    -no-stdlib -no-reflect -cp "$CP" -d "$OUT" "$@" || rc=$?
fi
if [ -n "$JAVA" ] && [ $rc -eq 0 ]; then
  javac -nowarn -Xlint:none -proc:none -encoding UTF-8 --release 17 -d "$OUT" -cp "$OUT:$CP" $JAVA 2>&1 | grep -v "^Note:" || true
fi
echo "check.sh: output in $OUT (kotlinc rc=$rc)"
