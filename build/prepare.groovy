// Run by gmavenplus at generate-sources (see pom.xml).
// 1. Maven puts no AAR on a class path: unzip each resolved AAR under target/aars (again when its
//    version changes) and point its artifact at the extracted classes.jar, with a handler that
//    adds it to the class path.
// 2. Mirror the sources into target/build-src, leaving out the files named in unbuilt.txt
//    (all of them go in with -Dall=true), and compile from there.
// 3. Link the Android resources (build/resources.groovy).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'aar'
handler.language = 'java'
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dest = new File(aars, "${a.groupId}.${a.artifactId}")
    def jar = new File(dest, 'classes.jar')
    if (new File(dest, '.done').with { !it.isFile() || it.text != a.version }) {
        dest.deleteDir()
        dest.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dest, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        new File(dest, '.done').text = a.version
    }
    a.file = jar
    a.artifactHandler = handler
}

def base = project.basedir.toPath()
boolean all = Boolean.parseBoolean(project.properties.getProperty('all', 'false')) ||
        Boolean.parseBoolean(session.userProperties.getProperty('all', 'false'))
def listed = all ? [] as Set : new File(project.basedir, 'unbuilt.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def mirror = new File(target, 'build-src')
mirror.deleteDir()
[main: 'src/main/java', stubs: 'stubs'].each { name, root ->
    def from = base.resolve(root)
    Path to = mirror.toPath().resolve(name)
    Files.createDirectories(to)
    if (!Files.isDirectory(from)) return
    Files.walk(from).withCloseable { stream ->
        stream.filter { Files.isRegularFile(it) }.forEach { f ->
            def rel = base.relativize(f).toString()
            if (rel in listed) return
            Path dest = to.resolve(from.relativize(f))
            Files.createDirectories(dest.parent)
            Files.createLink(dest, f)
        }
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(new File(mirror, 'main').path)
project.addCompileSourceRoot(new File(mirror, 'stubs').path)
def resources = new File(project.basedir, 'build/resources.groovy')
if (resources.exists()) {
    evaluate(resources)
}
