/*
 * Runs a real Gradle build on a throwaway project that applies the plugin, then checks that
 * compileJava emptied and recreated the generated-sources directory, added it as a source root and
 * passed it through -s.
 */
package com.gitlab.lanvinex.buildersourcegeneratorlib.gradle

import org.junit.jupiter.api.Test

import java.nio.file.Files

class BuilderSourceGeneratorPluginTest {

    @Test
    void compileJavaCleansCreatesAndHandsOnTheGeneratedSourcesDir() {
        def dir = Files.createTempDirectory('plugin').toFile()
        def generated = new File(dir, 'src/gen')
        def stale = new File(generated, 'Stale.java')
        generated.mkdirs()
        // This leftover file must be gone after the build, which shows the directory was emptied.
        stale.text = ''
        new File(dir, 'src/main/java').mkdirs()
        new File(dir, 'src/main/java/A.java').text = 'class A {}'
        // Escaped dollars leave the show task's expressions for Gradle to evaluate.
        new File(dir, 'build.gradle').text = """
buildscript { dependencies { classpath files('${new File('target/classes').absolutePath}') } }
apply plugin: ${BuilderSourceGeneratorPlugin.name}
builder { generatedSourcesDir = 'src/gen' }
compileJava.options.compilerArgs = ['-g']
task show { doLast { println "\${sourceSets.main.java.srcDirs} \${compileJava.options.compilerArgs} \${javadoc.source.files*.name}" } }
"""
        def process = ['gradle', '--no-daemon', '-q', '-p', dir, 'compileJava', 'show'].execute()
        def output = process.in.text + process.err.text
        assert process.waitFor() == 0 && !stale.exists() && generated.isDirectory(), output
        // The user's -g must come before the appended -s, and javadoc must list only A.java.
        assert output.contains("[$dir/src/main/java, $generated] [-g, -s, $generated] [A.java]"), output
    }
}
