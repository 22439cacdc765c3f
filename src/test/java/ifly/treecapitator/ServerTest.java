package ifly.treecapitator;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the built plug-in (target/classes with its plugin.yml) in the stand-in server, in a fresh
 * folder, and returns what its console prints.
 */
abstract class ServerTest
{


	@TempDir
	Path dir;

	final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	StandInServer server;

	String start(String... standIns) throws Exception
	{
		String plugin = Paths.get(TreeCapitator.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		server = new StandInServer(dir.toFile(), new PrintStream(printed, true, UTF_8));
		server.start(Stream.concat(Stream.of(plugin), Stream.of(standIns)).toArray(String[]::new));
		return printed.toString(UTF_8);
	}

	String run(String... lines)
	{
		printed.reset();
		for (String line : lines)
		{
			server.exec(line);
		}
		return printed.toString(UTF_8);
	}

	Path file(String name)
	{
		return dir.resolve("plugins/TreeCapitator/" + name);
	}

	void edit(String from, String to) throws Exception
	{
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace(from, to));
		run("cmd console timber reload");
	}

	/** An oak of the given height at x, z 0 on grass, with leaves around its top log. */
	String oak(int x, int height)
	{
		return run("setblock " + x + " 63 0 GRASS_BLOCK", "fill " + (x - 1) + " " + (62 + height) + " -1 " + (x + 1) + " " + (63 + height) + " 1 OAK_LEAVES",
				"fill " + x + " 64 0 " + x + " " + (63 + height) + " 0 OAK_LOG");
	}

	static long count(String text, String part)
	{
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@AfterEach
	void stop()
	{
		server.stop();
	}
}
