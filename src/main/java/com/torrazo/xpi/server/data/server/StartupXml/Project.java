/*
 * A JAXB-mapped project entry from the startup XML, holding the Name and ProjectsDirPath
 * attributes and the list of Server elements inside a Servers wrapper. getServerDatas expands that
 * list into the runtime ServerData objects, and toString renders the project for logging.
 */
package com.torrazo.xpi.server.data.server.StartupXml;

import com.torrazo.xpi.server.data.server.ServerData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class Project {

    @XmlAttribute(name = "Name")
    private String                            name;

    @XmlAttribute(name = "ProjectsDirPath")
    private String                            projectsDirectory;

    @XmlElementWrapper(name = "Servers")
    @XmlElement(name = "Server")
    private List<ServerInstance> instances;

    public List<ServerInstance> getInstances() {
        return instances;
    }

    public String getName() {
        return name;
    }

    /**
     * For each ServerInstance, in list order, builds getInstancesNumber ServerData objects, each
     * seeded with this project's name and directory and then completed by initServerData. For
     * example, Server entries with counts 2 and 1 yield three objects; a count of 0 adds none.
     */
    public List<ServerData> getServerDatas() {
        List<ServerData> data = new ArrayList<ServerData>();

        for (ServerInstance instance : instances) {

            for (int i = 0; i < instance.getInstancesNumber(); ++i) {
                ServerData serverData = new ServerData(name);
                serverData.setProjectsDirectory(projectsDirectory);

                data.add(instance.initServerData(serverData));
            }
        }

        return data;
    }

    public String getProjectsDirectory() {
        return projectsDirectory;
    }

    @Override
    public String toString() {
        String str = "\n" + name;
        str += "\n\tprojectsDirectory = " + projectsDirectory;
        // The servers part is left out when instances is null.
        if (instances != null) {
            str += "\n\tservers = ";
            str += instances;
        }
        return str;
    }

}
