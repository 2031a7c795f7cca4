// Evaluated at the end of build/prepare.groovy (same binding: project, session, log).
// Links the Android resources with aapt2 (API 29 framework from Debian's android-framework-res):
// 1. Copies each unzipped AAR's res/ under target/res-work, with three rewrites aapt2 needs: material's
//    <macro> references inlined, folders qualified -v30 and up left out, and framework attributes newer
//    than API 29 (android:lStar) made app attributes inside declare-styleable and dropped elsewhere.
// 2. Compiles those and src/main/res, links them (the app's last) with src/main/AndroidManifest.xml
//    into target/resources.apk, and writes com.teldevo.R, the same R under the packages the sources
//    import R from, and for each AAR an R of the symbols its R.txt names (values from the app's table).
// 3. Writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
// The aapt2 work is skipped while a stamp over its inputs is unchanged.
import java.security.MessageDigest
import java.util.concurrent.Executors

def APP_PACKAGE = 'com.teldevo'
// Packages the first commit's sources import R from (import app.R, import resources.R, ...).
def ALIAS_PACKAGES = ['app', 'app.resources', 'resources', 'res', 'strings']
def FRAMEWORK = new File('/usr/share/android-framework-res/framework-res.apk')

def base = project.basedir
def target = new File(project.build.directory)
def aarsDir = new File(target, 'aars')
def appRes = new File(base, 'src/main/res')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def work = new File(target, 'res-work')
def apk = new File(target, 'resources.apk')
def rDir = new File(target, 'generated-sources/r')
def stamp = new File(work, 'stamp')

project.addCompileSourceRoot(rDir.path)

def run = { List<String> cmd ->
    def proc = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    proc.waitForProcessOutput(out, err)
    if (proc.exitValue() != 0) {
        throw new RuntimeException("${cmd.take(3).join(' ')} ... failed:\n$err$out")
    }
    out.toString()
}

// AARs with resources or symbols, in a fixed order.
def aars = (aarsDir.listFiles() ?: []).findAll { new File(it, 'R.txt').isFile() || new File(it, 'res').isDirectory() }
        .sort { it.name }

// The stamp: every input file's path, size and time, plus this script.
def digest = MessageDigest.getInstance('SHA-256')
def feed = { File f ->
    if (!f.exists()) return
    f.eachFileRecurse { if (it.isFile()) digest.update("${it.path}|${it.length()}|${it.lastModified()}\n".bytes) }
}
[new File(base, 'build/resources.groovy'), manifest].each { digest.update("${it.path}|${it.length()}|${it.lastModified()}\n".bytes) }
feed(appRes)
aars.each { digest.update("${it.name}|${new File(it, '.done').text}\n".bytes) }
def hash = digest.digest().encodeHex().toString()

if (stamp.isFile() && stamp.text == hash && apk.isFile() && rDir.isDirectory()) {
    log.info('Resources unchanged, aapt2 skipped')
} else {
    long started = System.currentTimeMillis()
    work.deleteDir()
    rDir.deleteDir()
    work.mkdirs()
    rDir.mkdirs()

    // Framework attributes API 29 knows.
    def known = [] as Set
    run(['aapt2', 'dump', 'resources', FRAMEWORK.path]).eachLine { line ->
        def m = line =~ /^\s+resource 0x[0-9a-f]{8} attr\/(\w+)/
        if (m.find()) known << m.group(1)
    }

    // Material's macros, name -> value (values may name other macros).
    def macros = [:]
    aars.findAll { new File(it, 'res').isDirectory() }.each { aar ->
        new File(aar, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                (f.text =~ /<macro name="(\w+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
            }
        }
    }
    def expand
    expand = { String s -> s.replaceAll(/@macro\/(\w+)/) { all, name -> expand(macros[name]) } }

    def tooNew = { String folder ->
        def m = folder =~ /-v(\d+)$/
        m.find() && (m.group(1) as int) >= 30
    }
    def rewrite = { String text ->
        if (text.contains('<macro ')) text = text.replaceAll(/\s*<macro name="\w+">[^<]*<\/macro>/, '')
        if (text.contains('@macro/')) text = expand(text)
        def unknown = { String name -> !(name in known) }
        // Inside declare-styleable: android:X becomes the app attribute X (dropped if the styleable has it).
        text = text.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
            block.replaceAll(/\s*<attr name="android:(\w+)"\s*\/>/) { all, name ->
                if (!unknown(name)) return all
                block =~ /<attr[^>]*name="${name}"/ ? '' : all.replace("android:$name", name)
            }
        }
        // Elsewhere: style items and XML attributes naming them are dropped.
        text = text.replaceAll(/(?s)\s*<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, name -> unknown(name) ? '' : all }
        text.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name -> unknown(name) ? '' : all }
    }

    // Copies of the AARs' res/ folders, rewritten.
    def compileJobs = []
    aars.findAll { new File(it, 'res').isDirectory() }.each { aar ->
        def from = new File(aar, 'res')
        def to = new File(work, "res/${aar.name}")
        from.eachDir { folder ->
            if (tooNew(folder.name)) return
            def dest = new File(to, folder.name)
            dest.mkdirs()
            folder.eachFile { f ->
                def out = new File(dest, f.name)
                if (f.name.endsWith('.xml')) {
                    out.setText(rewrite(f.getText('UTF-8')), 'UTF-8')
                } else {
                    out.bytes = f.bytes
                }
            }
        }
        if (to.isDirectory()) compileJobs << [to, new File(work, "compiled/${aar.name}.zip")]
    }
    compileJobs << [appRes, new File(work, 'compiled/zz-app.zip')]
    new File(work, 'compiled').mkdirs()

    def pool = Executors.newFixedThreadPool(Runtime.runtime.availableProcessors())
    try {
        pool.invokeAll(compileJobs.collect { job ->
            { -> run(['aapt2', 'compile', '--dir', job[0].path, '-o', job[1].path]) } as java.util.concurrent.Callable
        })*.get()
    } finally {
        pool.shutdown()
    }

    def rTxt = new File(work, 'R.txt')
    def link = ['aapt2', 'link', '-o', apk.path, '-I', FRAMEWORK.path, '--manifest', manifest.path,
                '--auto-add-overlay', '--min-sdk-version', '21', '--target-sdk-version', '34',
                '--output-text-symbols', rTxt.path, '--java', rDir.path,
                '--extra-packages', ALIAS_PACKAGES.join(':')]
    compileJobs.each { link += ['-R', it[1].path] }
    run(link)

    // The app's symbols: "int[] styleable Name { ... }" / "int type name value".
    def values = [:]
    rTxt.eachLine { line ->
        def p = line.split(' ', 4)
        values["${p[1]}/${p[2]}".toString()] = p[3]
    }

    // Each AAR's R: the symbols of its R.txt, with the app's values, fields not final.
    aars.each { aar ->
        def symbols = new File(aar, 'R.txt')
        def pkg = (new File(aar, 'AndroidManifest.xml').text =~ /package="([\w.]+)"/).with { it.find() ? it.group(1) : null }
        if (!pkg || !symbols.isFile() || symbols.length() == 0) return
        def types = new TreeMap<String, StringBuilder>()
        symbols.eachLine { line ->
            def p = line.split(' ', 4)
            if (p.length < 3) return
            def (kind, type, name) = [p[0], p[1], p[2]]
            // android:X made an app attribute above has its index under Styleable_X.
            def value = values["$type/$name".toString()] ?: values["$type/${name.replaceFirst(/_android_/, '_')}".toString()]
            if (value == null) return
            types.computeIfAbsent(type) { new StringBuilder() }
                    .append("    public static ${kind} ${name} = ${value};\n")
        }
        def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        types.each { type, fields -> src.append("  public static final class ${type} {\n").append(fields).append('  }\n') }
        src.append('}\n')
        def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.text = src.toString()
    }

    stamp.text = hash
    log.info("Resources linked in ${System.currentTimeMillis() - started} ms")
}

// Robolectric finds the app's manifest, resources and R package here.
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def props = new Properties()
props.setProperty('android_merged_manifest', manifest.absolutePath)
props.setProperty('android_resource_apk', apk.absolutePath)
props.setProperty('android_custom_package', APP_PACKAGE)
config.withWriter { props.store(it, null) }
