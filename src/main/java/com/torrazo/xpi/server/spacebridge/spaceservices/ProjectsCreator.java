/*
 * Turns startup XML into a list of Project objects through JAXB. init must run first: it builds
 * the unmarshaller and, when asked, attaches the start.xsd schema, recording the outcome in result
 * and initialized. load then parses a Reader with a SAX parser that ignores external entities and
 * DTDs, and keeps the resulting list for getProjects. testLoadXml reads startData.xml from beside
 * StartupMessage, runs init(false) and load, and prints each project with its server instances.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.server.StartupXml.Project;
import com.torrazo.xpi.server.data.server.StartupXml.ServerInstance;
import com.torrazo.xpi.server.data.server.StartupXml.StartupMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses the startup XML into a list of Project objects.
 */
public class ProjectsCreator {
	/**
	 * Used only when init is called with validateSchema true.
	 */
	private static final String SCHEMA_FILE = "start.xsd";
	
	
	/**
	 * Null until init runs, and load calls it directly, so calling load before init throws
	 * NullPointerException.
	 */
	private Unmarshaller unmarshaller;
	/**
	 * Null until a load succeeds. Each later load replaces it with the newly parsed list.
	 */
	private List<Project> projects;
	
	/**
	 * Set on both init paths, including when the schema file is missing. It stays false only if
	 * init throws before reaching the assignment, for example on a bad schema.
	 */
	private boolean initialized = false;
    /**
     * Null until init finishes. It is OK when validation is off or the schema loaded, and
     * SchemaFileInvalid when the file was not found.
     */
    private ProjectServices.StartProjectResult result;
	
	
	/**
	 * Must run before load, which uses the unmarshaller created here. A missing schema file sets
	 * result to SchemaFileInvalid but still marks the creator initialized, and parsing then runs
	 * without validation.
	 */
	public void init(boolean validateSchema) throws JAXBException, SAXException {
		JAXBContext context = JAXBContext.newInstance(StartupMessage.class);
		unmarshaller = context.createUnmarshaller();

		if (validateSchema) {
		    // Resolved through the class loader, so the name is relative to the classpath root.
		    URL schema = getClass().getClassLoader().getResource(SCHEMA_FILE);	    
		    if (schema != null) {
                SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                // A schema that cannot be parsed throws SAXException out of init, leaving
                // initialized false and result unset.
                Schema s = sf.newSchema(schema);
                unmarshaller.setSchema(s);
                Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACESERVICES, "init - schema file set successfully");
                result = ProjectServices.StartProjectResult.OK;
		    } else {		        
		        Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES, "init - schema file not found");
		        result = ProjectServices.StartProjectResult.SchemaFileInvalid;
		    }
		    initialized = true;
		}
		else
		{
		    initialized = true;
		    result = ProjectServices.StartProjectResult.OK;
		}
	}

    
	/**
	 * External general and parameter entities and external DTD loading are turned off, so the
	 * document cannot pull in files or URLs. Parser setup failures are wrapped as JAXBException.
	 * If init set a schema, it is applied during unmarshalling.
	 */
	public List<Project> load(Reader reader) throws JAXBException {
		// parse without resolving external entities
		SAXSource source;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Even with validation off, a DOCTYPE could otherwise make the parser fetch an
			// external DTD.
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(reader));
		} catch (ParserConfigurationException e) {
			throw new JAXBException(e);
		} catch (SAXException e) {
			throw new JAXBException(e);
		}
		// A document whose root does not bind to StartupMessage, or that breaks the schema when
		// one is set, fails here with a JAXBException.
		StartupMessage startupMessage = (StartupMessage) unmarshaller.unmarshal(source);
		
		projects = startupMessage.getProjects();
		return projects;
	}
	
	
	public List<Project> getProjects ()
	{
		return projects;
	}
	
	
	//TEST
	public static void testLoadXml ()
	{
		  
		  
		  try
		  {
		    
		    // Resolved relative to StartupMessage's package. A missing file gives null here, and
		    // the resulting NullPointerException ends up in the catch below.
		    URL resource = StartupMessage.class.getResource("startData.xml");
		    
		    
		    File file = new File(resource.getFile());
		    
		    byte[] b = new byte[(int) file.length()];
		    FileInputStream fs = new FileInputStream(file);
		    fs.read(b);
		    fs.close();
		    // The bytes are decoded with the platform default charset.
		    String xml = new String(b);	
		    
		    StringReader rd = new StringReader(xml);
	        ProjectsCreator creator = new ProjectsCreator();
	        // Without a schema, any document that binds to StartupMessage is accepted.
	        creator.init(false);
		    
		    List<Project> projects = creator.load(rd);
		    
		        
		    for (Project project : projects) {
		    	System.out.println("Project = " + project);
			    System.out.println("Projects Directory = " + project.getProjectsDirectory());
			    
			    
			    System.out.println("Instances");
			    System.out.println("------------------------------------");
			    for(ServerInstance instance : project.getInstances())
			    {
			    	System.out.println("\tInstance = " + instance);
				    System.out.println("\tInstances = " + instance.getInstancesNumber());
				    System.out.println("\tWorkers = " + instance.getWorkersNumber());
				    System.out.println("\tTrigger Load = " + instance.getTriggers().getLoad());
				    System.out.println("\tLoad Scheduler = " + instance.getScheduler().getLoad());  
				    System.out.println("------------------------------------");
			    }
		    }
		  }
		  
		  catch (Exception ex)
		  {
			  // Every failure is only printed, and the routine returns normally.
			  ex.printStackTrace();
		  }
		  
	}
	
	
	public ProjectServices.StartProjectResult getResult() {
        return result;
    }
	
	public boolean isInitialized() {
        return initialized;
    }


}
