package com.gitlab.lanvinex.buildersourcegeneratorlib.gradle

import org.junit.jupiter.api.Test

import java.nio.file.Files

import static org.junit.jupiter.api.Assertions.assertEquals
import static org.junit.jupiter.api.Assertions.assertTrue

class BuilderSourceGeneratorPluginTest {

    @Test
    void compileJavaCleansCreatesAndUsesTheGeneratedSourcesDir() {
        def dir = Files.createTempDirectory('plugin').toFile()
        def generated = new File(dir, 'src/main/generated')
        def stale = new File(generated, 'Stale.java')
        generated.mkdirs()
        stale.text = 'class Stale {}'
        new File(dir, 'src/main/java').mkdirs()
        new File(dir, 'src/main/java/A.java').text = 'class A {}'
        new File(dir, 'build.gradle').text = """
buildscript { dependencies { classpath files('${new File('target/classes').absolutePath}') } }
apply plugin: ${BuilderSourceGeneratorPlugin.name}
builder { generatedSourcesDir = 'src/main/generated' }
task show { doLast { println "dirs=\${sourceSets.main.java.srcDirs}"; println "args=\${compileJava.options.compilerArgs}" } }
"""
        def process = new ProcessBuilder('gradle', '--no-daemon', '-q', 'compileJava', 'show')
                .directory(dir).redirectErrorStream(true).start()
        def output = process.inputStream.text
        assertEquals(0, process.waitFor(), output)
        assertTrue(!stale.exists() && generated.isDirectory(), output)
        assertTrue(output.contains("dirs=[${new File(dir, 'src/main/java')}, $generated]"), output)
        assertTrue(output.contains("args=[-s, $generated]"), output)
    }
}
