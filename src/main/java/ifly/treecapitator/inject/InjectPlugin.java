package ifly.treecapitator.inject;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * A hook into another plug-in. Code given to func runs only while a plug-in of that name (any case)
 * is installed and enabled and, when a class name is given, its main class has that name.
 */
public class InjectPlugin
{


	final String name;

	final String className;

	public InjectPlugin(String name, String className)
	{
		this.name = name;
		this.className = className;
	}

	public Plugin getPlugin()
	{
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins())
		{
			if (plugin.getName().equalsIgnoreCase(name) && plugin.isEnabled()
					&& (className == null || plugin.getClass().getName().equals(className)))
			{
				return plugin;
			}
		}
		return null;
	}

	public void func(Runnable code)
	{
		if (getPlugin() != null)
		{
			code.run();
		}
	}
}
