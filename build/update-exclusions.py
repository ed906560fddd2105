#!/usr/bin/env python3
"""Recomputes build/excluded-sources.txt (a developer's tool; the build does not run it).

Starts from the entries that stay out for good (reason "second copy ..."), then compiles (mvn -o -q compile)
and leaves out each file that fails, with its first error, and each file that uses a file left out, until
what is left compiles. Run it from the project root after bringing files in: the list only shrinks.
"""
import collections
import os
import re
import subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "build", "excluded-sources.txt")
COMMENTS = re.compile(r"/\*.*?\*/|//[^\n]*", re.S)


def load():
    head, entries = [], {}
    for line in open(LIST, encoding="utf-8"):
        if line.startswith("#"):
            head.append(line)
        elif line.strip():
            path = line.split()[0]
            entries[path] = line[len(path):].strip()
    return head, entries


def save(head, entries):
    with open(LIST, "w", encoding="utf-8") as f:
        f.writelines(head)
        for path in sorted(entries):
            f.write("%s  %s\n" % (path, entries[path]))


def references():
    """For each source, the sources it names: imports, and classes of its own package it mentions."""
    texts, package, by_fqn, by_package = {}, {}, {}, collections.defaultdict(dict)
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            if name.endswith((".java", ".kt")):
                rel = os.path.relpath(os.path.join(dirpath, name), SRC)
                texts[rel] = COMMENTS.sub("", open(os.path.join(dirpath, name), encoding="utf-8", errors="replace").read())
    for rel, text in texts.items():
        m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
        package[rel] = m.group(1) if m else ""
        names = {os.path.basename(rel).rsplit(".", 1)[0]}
        if rel.endswith(".kt"):
            names.add(os.path.basename(rel)[:-3] + "Kt")
            names |= set(re.findall(r"^(?:\S+ )*(?:class|object|interface|typealias)\s+(\w+)", text, re.M))
            names |= set(re.findall(r"^(?:\S+ )*fun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\(", text, re.M))
        for n in names:
            by_fqn.setdefault(package[rel] + "." + n, rel)
            by_package[package[rel]].setdefault(n, rel)
    refs = {}
    for rel, text in texts.items():
        found = set()
        for imported in re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", text, re.M):
            parts = imported.split(".")
            for i in range(len(parts), 1, -1):
                if ".".join(parts[:i]) in by_fqn:
                    found.add(by_fqn[".".join(parts[:i])])
                    break
        tokens = set(re.findall(r"\b[A-Za-z_]\w*\b", text)) | set(re.findall(r"\b[A-Za-z_][\w$]*", text))
        found |= {f for n, f in by_package[package[rel]].items() if n in tokens}
        found.discard(rel)
        refs[rel] = found
    return refs


def propagate(entries, refs):
    changed = True
    while changed:
        changed = False
        for rel, found in refs.items():
            if rel not in entries:
                # a second copy stays out without taking its users along: the library or the
                # generated R holds the class they use
                out = sorted(f for f in found if f in entries and not entries[f].startswith("second copy"))
                if out:
                    entries[rel] = "uses %s, which is excluded" % os.path.basename(out[0]).rsplit(".", 1)[0]
                    changed = True


def compile_errors():
    run = subprocess.run(["mvn", "-o", "-B", "-q", "compile"], cwd=ROOT, capture_output=True, text=True)
    lines = run.stdout.splitlines()
    errors = {}
    prefix = re.escape(os.path.join(ROOT, "target", "included-src") + os.sep)
    for i, line in enumerate(lines):
        m = re.match(r"\[ERROR\] " + prefix + r"(\S+?\.(?:java|kt))(?::\[\d+,\d+\]|: \(\d+, \d+\))\s*(.*)", line)
        if m and m.group(1) not in errors:
            message = m.group(2)
            if i + 1 < len(lines) and "symbol:" in lines[i + 1]:
                message += " " + lines[i + 1].split("symbol:")[1].strip()
            errors[m.group(1)] = "does not compile: " + re.sub(r"\s+", " ", message)[:110]
    return errors, run.returncode == 0, run.stdout


def main():
    head, entries = load()
    entries = {p: r for p, r in entries.items() if r.startswith("second copy")}
    refs = references()
    for _ in range(40):
        propagate(entries, refs)
        save(head, entries)
        errors, ok, output = compile_errors()
        print("%d left out, %d more fail" % (len(entries), len(errors)), flush=True)
        if ok:
            return
        if not errors:
            raise SystemExit(output[-3000:])
        entries.update(errors)


if __name__ == "__main__":
    main()
