#!/bin/sh
# The start: the backend stand-in with its seed file, then the app under Robolectric from its launcher,
# pointed at the stand-in and driven by the steps in FILE (or standard input).
#   sh scripts/start.sh [STEPS_FILE]
set -eu
cd "$(dirname "$0")/.."
STEPS=${1:-}
if [ -z "$STEPS" ]; then STEPS=$(mktemp); cat > "$STEPS"; fi
PORT=${STANDIN_PORT:-18080}
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
java -cp "target/classes:$(cat target/classpath.txt)" server.StandInServer "$PORT" stubs/server/seed.json &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartDriver -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstandin.url="http://127.0.0.1:$PORT/" -Dsteps="$(cd "$(dirname "$STEPS")" && pwd)/$(basename "$STEPS")" \
  -Dsurefire.useFile=false -DtrimStackTrace=true 2>&1 | grep -v "^\[\|^WARNING\|^$" || true
