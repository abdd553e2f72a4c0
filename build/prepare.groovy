// Android steps of the build, run by gmavenplus in generate-sources:
// 1. unzip each AAR and put its classes.jar on the class path in its place;
// 2. copy each library's res/ under target/ once, rewritten for Debian's aapt 1;
// 3. aapt makes the app's R class and resources.ap_, then each library's R class;
// 4. copy src/main/java into target/src-filtered, less the files that left-out.txt names.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aars')
def libs = []
def jarHandler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

project.artifacts.findAll { it.type == 'aar' || it.file?.name?.endsWith('.aar') }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        ant.delete(dir: dir, quiet: true)
        ant.unzip(src: a.file, dest: dir, overwrite: true)
        new File(dir, '.done').text = ''
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        ant.jar(destfile: classes) { fileset(dir: dir, includes: 'NOTHING') }
    }
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new org.apache.maven.artifact.DefaultArtifact(a.groupId, "${a.artifactId}-${jar.name}", a.version,
                a.scope, 'jar', null, jarHandler)
        extra.file = jar
        project.artifacts.add(extra)
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    libs << [name: dir.name, dir: dir, pkg: pkg]
}

// Library resources, rewritten once for aapt 1.
def resDir = new File(target, 'aar-res')
def resDirs = []
libs.each { lib ->
    def src = new File(lib.dir, 'res')
    if (!src.directory || !src.list()) return
    def out = new File(resDir, lib.name)
    resDirs << out
    def done = new File(resDir, lib.name + '.done')
    if (done.exists()) return
    ant.delete(dir: out, quiet: true)
    ant.copy(todir: out) { fileset(dir: src) }
    out.eachDir { d -> if (d.name ==~ /(values|color)-v(31|34|35)/) ant.delete(dir: d) }
    def macros = [:]
    out.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    out.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
        macros.each { k, v -> t = t.replace("@macro/$k", v) }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
        t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
        t = t.replace('android:lStar=', 'android_lStar=')
        if (t != o) f.text = t
    }
    done.text = ''
}

// aapt: the app's R, resources.ap_ and R.txt.
def rSrc = new File(project.properties['r.src'])
def stamp = new File(target, 'R.txt')
def appRes = new File(base, 'src/main/res')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def inputs = [manifest] + (appRes.exists() ? appRes.listFiles().collect { d -> d.listFiles() as List }.flatten() : [])
new File(base, 'src/main/assets').with { if (it.exists()) it.eachFileRecurse { f -> inputs << f } }
if (!stamp.exists() || !new File(rSrc, 'com/wellatec/myoperations/R.java').exists()
        || inputs.any { it.lastModified() > stamp.lastModified() }) {
    ant.delete(dir: rSrc, quiet: true)
    rSrc.mkdirs()
    stamp.delete()
    // aapt 1 needs every id declared before an @id use: declare the libraries' ids in one file.
    def ids = new TreeSet()
    resDirs.each { d -> d.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/([A-Za-z0-9_]+)/).each { ids << it[1] } } }
    def idDir = new File(target, 'aar-ids/values')
    idDir.mkdirs()
    new File(idDir, 'ids.xml').text = '<resources>\n' + ids.collect { "<item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n'
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
               '-J', rSrc.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', target.path]
    if (appRes.exists()) cmd += ['-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    cmd += ['-S', idDir.parent]
    def assets = new File(base, 'src/main/assets')
    if (assets.exists()) cmd += ['-A', assets.path]
    def p = cmd.execute()
    def err = new StringBuffer()
    p.consumeProcessOutput(err, err)
    if (p.waitFor() != 0) {
        stamp.delete()
        throw new RuntimeException("aapt failed:\n" + err)
    }
    // Library R classes, with the app's final ids.
    def values = [:]
    stamp.eachLine { l ->
        def m = l =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
        if (m.find()) values["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
    }
    libs.findAll { it.pkg && it.pkg != 'com.wellatec.myoperations' && new File(it.dir, 'R.txt').exists() }.groupBy { it.pkg }.each { pkg, group ->
        def byType = [:].withDefault { new TreeMap() }
        group.each { lib ->
            new File(lib.dir, 'R.txt').eachLine { l ->
                def m = l =~ /^(int\[\]|int) (\w+) (\w+) /
                if (m.find() && values["${m.group(2)} ${m.group(3)}"]) byType[m.group(2)][m.group(3)] = values["${m.group(2)} ${m.group(3)}"]
            }
        }
        if (new File(base, "src/main/java/${pkg.replace('.', '/')}/R.java").exists()) return
        def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
        byType.each { type, entries ->
            sb << "  public static final class $type {\n"
            entries.each { name, v -> sb << "    public static ${v[0]} $name = ${v[1]};\n" }
            sb << "  }\n"
        }
        sb << "}\n"
        def f = new File(rSrc, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = sb.toString()
    }
}

// The app's sources and stand-ins, less the files left out (left-out.txt: path, then why).
def listed = new File(base, 'left-out.txt')
def paths = listed.exists() ? listed.readLines().findAll { it.trim() && !it.startsWith('#') }.collect { it.split('\t')[0].trim() } : []
[['src/main/java', project.properties['filtered.src']], ['stubs/java', "${target}/stubs-filtered"]].each { from, to ->
    def excludes = new File(target, from.replace('/', '-') + '.excludes')
    excludes.text = paths.findAll { from == 'stubs/java' ? it.startsWith('stubs/java/') : !it.startsWith('stubs/') }
            .collect { it - 'stubs/java/' }.join('\n') + '\n'
    new File(to).mkdirs()
    if (new File(base, from).exists()) {
        ant.sync(todir: to, granularity: 0) {
            fileset(dir: new File(base, from)) { excludesfile(name: excludes.path) }
        }
    }
}
