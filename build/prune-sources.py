#!/usr/bin/env python3
# Grows or checks build/sources.txt: compiles the listed files, drops each file the compilers report an error in,
# and repeats until the rest compiles; the reason each file was dropped goes to <build dir>-dropped.tsv.
# usage (from the project root, after one online build): python3 build/prune-sources.py LIST BUILD_DIR
# Start LIST from: find src/main/java stubs/java -name "*.java" -o -name "*.kt" | sort
import subprocess, re, sys, os
lst = sys.argv[1]; bd = sys.argv[2]
hdr = "# The part of the sources that is compiled: one path a line (a file or a folder), under src/main/java or stubs/java.\n"
files = [l.strip() for l in open(lst) if l.strip() and not l.startswith('#') and os.path.exists(l.strip())]
reasons = {}
for it in range(40):
    open(lst,'w').write(hdr + '\n'.join(files) + '\n')
    subprocess.run(['rm','-rf',bd+'/classes',bd+'/kotlin-ic',bd+'/maven-status'])
    p = subprocess.run(['mvn','-B','-q','-o','compile','-Dbuild.dir='+bd,'-Dsources.list='+os.path.abspath(lst)],capture_output=True,text=True)
    out = p.stdout + p.stderr
    open(bd + '-iter%d.log' % it, 'w').write(out)
    if p.returncode == 0:
        print('OK', len(files)); break
    bad = set()
    for m in re.finditer(re.escape(bd) + r'/main-src/(\S+?\.(?:java|kt))[:\[ ]*(\d+)?[:, ]*(\d+)?\]?:?\s*(?:error:)?\s*(.*)', out):
        rel = m.group(1)
        for pre in ('src/main/java/','stubs/java/'):
            if pre+rel in files:
                bad.add(pre+rel)
                msg = m.group(4).strip()
                if pre+rel not in reasons and msg: reasons[pre+rel] = msg[:160]
    print('iter', it, 'errors in', len(bad), 'files'); sys.stdout.flush()
    if not bad:
        print(out[-3000:]); break
    files = [f for f in files if f not in bad]
with open(bd + '-dropped.tsv', 'w') as f:
    for k, v in sorted(reasons.items()):
        if k not in files: f.write(k + '\t' + v + '\n')
