// Android build step for plain Maven (run by gmavenplus in generate-sources):
// 1. unzips every resolved AAR (the support-library ones rewritten to androidx by Jetifier first) and puts its
//    classes.jar and libs/*.jar into target/classes (test-scoped AARs into target/test-classes);
// 2. merges the AARs' manifest entries into target/AndroidManifest.xml and their assets with src/main/assets;
// 3. links src/main/res with every AAR's res by aapt into target/resources.ap_ and writes the app's R, one R per
//    library package (from the AAR's R.txt, with the app's ids) and com.baidu.ocr.ui.R (the app's mipmaps).
import groovy.xml.XmlParser
import groovy.xml.XmlUtil
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def basedir = project.basedir
def appPackage = 'com.tt.qd.tim.qiqi'
def jetified = ['com.trello.rxlifecycle2:rxlifecycle-components', 'com.daimajia.swipelayout:library',
                'uk.co.chrisjenx:calligraphy']

def unzip = { File zip, File dest, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory && want(it.name) }.each { e ->
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}
def jetify = { File from, File to ->
    def processorClass = Class.forName('com.android.tools.build.jetifier.processor.Processor')
    def config = Class.forName('com.android.tools.build.jetifier.core.config.ConfigParser')
            .getField('INSTANCE').get(null).loadDefaultConfig()
    def processor = processorClass.getField('Companion').get(null)
            .createProcessor3(config, false, false, true, false, false, null)
    def mapping = Class.forName('com.android.tools.build.jetifier.processor.FileMapping').newInstance(from, to)
    processor.transform2([mapping] as Set, true, false)
}

// 1. AARs
def aarRoot = new File(target, 'aars')
def libraries = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    def key = a.groupId + ':' + a.artifactId
    def dir = new File(aarRoot, key.replace(':', '_'))
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir()
        dir.mkdirs()
        File aar = a.file
        if (key in jetified) {
            aar = new File(aarRoot, a.artifactId + '-jetified.aar')
            jetify(a.file, aar)
        }
        unzip(aar, dir) { true }
        def classesOut = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
        dir.eachFileRecurse { f ->
            if (f.name.endsWith('.jar') && (f.name == 'classes.jar' || f.parentFile.name == 'libs')) {
                unzip(f, classesOut) { n -> !n.startsWith('META-INF/') }
            }
        }
        stamp.text = a.version
    }
    if (a.scope != 'test') libraries << dir
}

// 2. manifest and assets
def parser = { new XmlParser(false, false) }
def manifest = parser().parse(new File(basedir, 'src/main/AndroidManifest.xml'))
def application = manifest.application[0]
def permissions = manifest.'uses-permission'.collect { it.@'android:name' } as Set
libraries.each { dir ->
    def m = new File(dir, 'AndroidManifest.xml')
    if (!m.exists()) return
    def lib = parser().parse(m)
    lib.'uses-permission'.each { p ->
        if (permissions.add(p.@'android:name')) manifest.children().add(0, p)
    }
    lib.application.each { app -> app.children().each { application.append(it) } }
}
def manifestText = XmlUtil.serialize(manifest).replace('${applicationId}', appPackage)
def mergedManifest = new File(target, 'AndroidManifest.xml')
if (!mergedManifest.exists() || mergedManifest.text != manifestText) mergedManifest.text = manifestText

def assets = new File(target, 'merged-assets')
assets.deleteDir()
assets.mkdirs()
([new File(basedir, 'src/main')] + libraries).each { dir ->
    def from = new File(dir, 'assets')
    if (from.directory) from.eachFileRecurse { f ->
        if (f.file) {
            def out = new File(assets, from.toPath().relativize(f.toPath()).toString())
            out.parentFile.mkdirs()
            out.bytes = f.bytes
        }
    }
}

// 3. aapt and R
def rTmp = new File(target, 'r-tmp')
rTmp.deleteDir()
rTmp.mkdirs()
def command = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay', '-M', mergedManifest.path,
               '-I', project.properties['framework.res'], '-S', new File(basedir, 'src/main/res').path]
libraries.each { dir ->
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) command += ['-S', res.path]
}
command += ['-A', assets.path, '-J', rTmp.path, '-F', new File(target, 'resources.ap_').path,
            '--output-text-symbols', rTmp.path]
def proc = command.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

def rOut = new File(target, 'generated-sources/r')
def writeIfChanged = { File f, String text ->
    if (!f.exists() || f.text != text) {
        f.parentFile.mkdirs()
        f.text = text
    }
}
def appR = new File(rTmp, appPackage.replace('.', '/') + '/R.java')
writeIfChanged(new File(rOut, appPackage.replace('.', '/') + '/R.java'), appR.text)

def symbols = [:]
new File(rTmp, 'R.txt').eachLine { line ->
    def parts = line.split(' ', 4)
    symbols[parts[1] + ' ' + parts[2]] = parts
}
def writeR = { String pkg, Collection<String> keys ->
    def types = new TreeMap<String, List<String>>()
    keys.each { k ->
        def s = symbols[k]
        if (s == null) return
        def value = s[0] == 'int[]' ? '{ ' + s[3].replaceAll('^\\{|\\}$', '').trim() + ' }' : s[3]
        types.computeIfAbsent(s[1]) { [] } << "        public static final ${s[0]} ${s[2]} = ${value};"
    }
    def body = types.collect { t, lines -> "    public static final class $t {\n${lines.join('\n')}\n    }" }.join('\n')
    writeIfChanged(new File(rOut, pkg.replace('.', '/') + '/R.java'), "package $pkg;\n\npublic final class R {\n$body\n}\n")
}
libraries.each { dir ->
    def rTxt = new File(dir, 'R.txt')
    def m = new File(dir, 'AndroidManifest.xml')
    if (!rTxt.exists() || !m.exists() || rTxt.length() == 0) return
    def pkg = parser().parse(m).@package
    if (pkg == appPackage) return
    writeR(pkg, rTxt.readLines().findAll { it.trim() }.collect { def p = it.split(' ', 4); p[1] + ' ' + p[2] })
}
writeR('com.baidu.ocr.ui', symbols.keySet().findAll { it.startsWith('mipmap ') })
