#!/usr/bin/env python3
"""Recomputes excluded-sources.txt: the files of src/main/java that don't compile yet.

Starts from every file (or, with --keep, from the current list), builds with Maven, moves each file that has
a compile error onto the list and builds again, until the build passes. A stand-in of stubs/ that fails because it
uses a project class that is left out goes on the list too, as stubs/..., and so does a test whose classes are left
out, as src/test/java/...; errors elsewhere (generated code) stop it.
Run from the project's root: python3 tools/update-exclusions.py [--keep]
"""
import os, re, shutil, subprocess, sys

LIST = "excluded-sources.txt"
BUILD_SRC = os.path.abspath("target/src-build") + "/"
BUILD_STUBS = os.path.abspath("target/stubs") + "/"
BUILD_TESTS = os.path.abspath("target/test-src-build") + "/"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?\d+)")

excluded = set()
if "--keep" in sys.argv and os.path.exists(LIST):
    excluded = {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}

def write():
    with open(LIST, "w") as out:
        out.write("# Files of src/main/java left out of the build: they don't compile yet (README, 'Left out').\n")
        out.write("".join(p + "\n" for p in sorted(excluded)))

for round_no in range(1, 200):
    write()
    shutil.rmtree("target/classes", ignore_errors=True)
    run = subprocess.run(["mvn", "-o", "-B", "test-compile"], capture_output=True, text=True)
    with open(f"target/exclusions-round-{round_no}.log", "w") as log:
        log.write(run.stdout)
    failing, foreign = set(), set()
    for line in run.stdout.splitlines():
        m = ERROR.match(re.sub(r"\x1b\[[0-9;]*m", "", line))
        if not m:
            continue
        path = m.group(1)
        if path.startswith(BUILD_SRC):
            failing.add(path[len(BUILD_SRC):])
        elif path.startswith(BUILD_TESTS):
            failing.add(path[len(BUILD_TESTS):])
        elif path.startswith(BUILD_STUBS):
            failing.add("stubs/" + path[len(BUILD_STUBS):])
        else:
            foreign.add(path)
    print(f"round {round_no}: exit {run.returncode}, {len(failing)} failing files, {len(excluded)} excluded", flush=True)
    if foreign:
        sys.exit("errors outside src/main/java and stubs/:\n" + "\n".join(sorted(foreign)))
    if run.returncode == 0:
        break
    if not failing:
        sys.exit(run.stdout[-5000:])
    excluded |= failing
write()
