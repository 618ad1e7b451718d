package com.torrazo.xpi.server.data.server.StartupXml;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the startup XML (start.xml) that ProjectsCreator reads:
 * StartupMessage / Projects / Project (Name, ProjectsDirPath) / Servers / Server.
 */
@XmlRootElement(name = "StartupMessage")
public class StartupMessage {

    @XmlElementWrapper(name = "Projects")
    @XmlElement(name = "Project")
    private List<Project> projects;

    public List<Project> getProjects() {
        return projects;
    }

    @Override
    public String toString() {
        return "StartupMessage " + projects;
    }
}
