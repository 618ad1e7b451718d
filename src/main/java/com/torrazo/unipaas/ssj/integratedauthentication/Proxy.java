package com.torrazo.unipaas.ssj.integratedauthentication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.TimeZone;

/*
*======================================================================
*   Proxy.java--Proxy is responsible of implementing a basic web server
*    which will handle the client authentication on behalf of SSJ Client
*    and will expose the same webservice.
*======================================================================
*/


public class Proxy {

	/**
	 * Type-safe enum with a private constructor, so GET and POST are the only instances and the ==
	 * comparisons in this class are sufficient.
	 */
	static class REQUEST_METHOD {

		private REQUEST_METHOD(int value) {
			this.value = value;
		}

		final static REQUEST_METHOD
			GET = new REQUEST_METHOD(0),
			POST = new REQUEST_METHOD(1);

		int value;
	}

    private REQUEST_METHOD method;   
    
    //upper bound of the wait before retrying to execute the request; the actual wait is between half of it and all of it
    private final static int RETRY_INTERVAL = 10000;
    
    //Setting max trial time as 1 minutes before we make a decision that we cannot perform the operation. This values is in MillisSecond.
    private final static int MAX_RETRY_TIME = 60000;

    
    //the hashtable of headers sent in the request from SSJ Client
    private Hashtable headers = new Hashtable();    
    //the url requested by SSJ Client
    private String requestUrl = null;
    //the port on which the proxy server should run
    private int bindPort;

    //to handle client and server sockets
    private ServerSocket serverSocket = null;
    private Socket clientSocket = null;


    /*
    ======================================================================
    * Constructor of the Proxy
    ====================================================================== 
    */
    public Proxy(int port)
    {
        bindPort = port;
    }

    public static synchronized void main(String[] args)
    {
    	PrintStream orgOut = System.out;
    	try
    	{
    		String debugProp = System.getProperty("com.torrazo.ssj.integratedauth.debug");
    		// Logging goes to a file in the temp directory only when this property equals true,
    		// ignoring case.
    		if(debugProp != null && debugProp.compareToIgnoreCase("true") == 0) 
    		{
	    		String tempDir = System.getProperty("java.io.tmpdir");
	    		String filename = new java.io.File(tempDir, "WsInteAuth" + Calendar.getInstance().getTimeInMillis() + ".log").getPath();
	    		PrintStream console = new PrintStream(new FileOutputStream(filename));
	    		System.setOut(console);
	    		Logger.debug(true);
    		}    		
	        // The first argument is the port; parseInt fails on a non-numeric value and that is
	        // logged by the catch below.
	        if (args.length > 0)
	        {
	            //if there is a argument sent by process then lets try to parse to int 
	        	Logger.log("In Main Starting proxy", Logger.SEVERITY.INFO);
	            int port= Integer.parseInt(args[0]);
	            new Proxy(port).execute();
	        }
	        else
	        {
	            Logger.log("The port on which server should start is not sent. The program " +
	                    "will not continue",Logger.SEVERITY.ERROR);
	            Logger.log("usage com.torrazo.unipaas.ssj.integratedauthentication.Proxy <Bind port>", Logger.SEVERITY.ERROR);
	        }
    	}
    	catch(Exception e)
    	{
    		Logger.log("An exception as occured during execution, following is the stacktace", Logger.SEVERITY.ERROR);
    		e.printStackTrace(System.out);
    	}
    	// execute never returns normally, so stdout is restored only after an exception ends the
    	// server.
    	if(Logger.debug())
    		System.setOut(orgOut);
    }


    /*
    ======================================================================
    * <p>execute</p>
    * 
    * Initializes the ServerSocket on the port and starts waiting for
    * connections.
    * Once a connection is established it will call function
    * acceptAndProcessRequest to process the request sent on this 
    * connection.
    * 
    ======================================================================
    */
    public synchronized void execute() throws Exception
    {
        //initialize the socket on the loopback interface, where the SSJ Client that started this process connects
        serverSocket = new ServerSocket(bindPort, 50, InetAddress.getByName(null));
        // Printed only after the bind succeeded, so a reader of stderr can take it as the sign the
        // port is ready.
        System.err.println("<Proxy>OK</Proxy>");
        Logger.log("Created Server Socket at "+ bindPort + " waiting for client", Logger.SEVERITY.INFO);
        //wait untill request is accepted from client and then process it
        while(true)
        	acceptAndProcessRequest();

    }//execute


    /*
    ======================================================================
    * <p>acceptAndProcessRequest</p>
    * 
    * Accept the request from client at the socket and prepare 
    * streams and then iterate through the request stream to retrive headers, 
    * method and request url and depending on the method call corresponding 
    * functions i.e executeGetRequest or executePostRequest to forward the 
    * request to the server and then return back the response back to client and close 
    * the connection.
    * 
    ======================================================================
    */
    private synchronized void acceptAndProcessRequest() throws Exception
    {
        
        //accept the request from client
        clientSocket = serverSocket.accept();
        Logger.log("Client connected with local port " + clientSocket.getLocalPort(), Logger.SEVERITY.INFO);
        // Connections are served one at a time; the next accept waits until this request has been
        // answered.
        processRequest(clientSocket);
        clientSocket.close();

    }//acceptAndProcessRequest

    private synchronized void processRequest(Socket clientSocket) throws Exception
    {
        BufferedInputStream bin;
        BufferedOutputStream bout;

        String line = null;
        
        Logger.log("processing request of client with localport " + clientSocket.getLocalPort(), Logger.SEVERITY.INFO);
        //prepare streams to process further
        bin = new BufferedInputStream(clientSocket.getInputStream());
        bout = new BufferedOutputStream(clientSocket.getOutputStream());

        line = readLine(bin);
        // The request line is split on single spaces; requests[1] is the URL. A line without a
        // space is not a request, so nothing is answered and the caller closes the connection.
        String[] requests = line.split(" ");
        if (requests.length < 2)
        {
            return;
        }
        //check if the request is GET or POST and accordingly execute the methods
        method = (requests[0].trim().compareToIgnoreCase("GET") == 0)? REQUEST_METHOD.GET :REQUEST_METHOD.POST ;
        requestUrl = requests[1];
        Logger.log("The requested URL is " + requestUrl, Logger.SEVERITY.INFO);
        //clear the headers from previous request
        headers.clear();
        //log all the headers for logging purpose
        Logger.log("Headers sent by SSJ client :", Logger.SEVERITY.INFO);
        Logger.logLine();
        
        while((line = readLine(bin)).length()>0)
        {
            // Split on the first colon only, so values that contain colons stay whole; keys are
            // lowercased so the later content-length lookup ignores case.
            String[] hdrs = line.split(":",2);
            headers.put(hdrs[0].toLowerCase().trim(),(hdrs.length > 1)?hdrs[1].trim():"");
            Logger.log(line);
        }       
        Logger.logLine();
        
        try
        {
            if(method == REQUEST_METHOD.GET)
            {
                executeGetRequest(bout);
            }
            else
            {
                executePostRequest(bin, bout);
            }
        }
        catch(Exception ex)
        {
            Logger.log(ex);
        }
        finally
        {
        	
        	bout.close();
        	Logger.log("OutputStream to SSJ Client Closed.");
        	bin.close();
        	Logger.log("InputStream from SSJ Client Closed.");
        	
        }
    }
    
    private String readLine(BufferedInputStream bin) throws IOException
    {
    	char c;
    	int read;
    	StringBuffer line =  new StringBuffer();
    	while((read = bin.read()) != -1 && (c = (char)read) != '\n')
        {
    		if(c != '\r')
    		{
    			line.append(c);
    		}
    		else
    		{
    			// After a CR, one byte is peeked so CRLF, lone CR and LF all end a line; if the
    			// next byte is not LF, or the stream has ended, reset puts it back for the next
    			// read.
    			bin.mark(2);
    			char nextchar;
    			if((nextchar = (char)bin.read()) != '\n')
    			{
    				bin.reset();
    			}
    			break;
    		}
        }
    	
    	// At end of stream this returns whatever was read, possibly an empty string, which also
    	// ends the header loop in processRequest.
    	return line.toString();
    }

    /*
    ======================================================================
    * <p>executeGetRequest</p>
    * 
    * processes the GET Request and calls executeRequest with method as GET
    * to execute a HTTP method on the server as request sent by client
    * 
    ======================================================================
    */
    private synchronized void executeGetRequest(BufferedOutputStream bout) 
                                    throws Exception
    {
        Logger.log("Processing GET request URL : " + requestUrl, Logger.SEVERITY.INFO);
        executeRequest(REQUEST_METHOD.GET,bout, null);
    }//executeGetRequest

    /*
    ======================================================================
    * <p>executePostRequest</p>
    * 
    * processes the POST Request and calls executeRequest with method as POST
    * to execute a HTTP method on the server as request sent by client
    * 
    ======================================================================
    */
    private synchronized void executePostRequest(BufferedInputStream bin, 
                                                BufferedOutputStream bout) throws Exception
    {
        int contentLength;
        Logger.log("Processing POST request", Logger.SEVERITY.INFO);
        
        // Without a Content-Length header the lookup yields null and the exception is only logged
        // by processRequest; the client then gets no response.
        contentLength = Integer.parseInt(((String)headers.get("content-length")).trim());
        
        byte[] buf = new byte[contentLength];
        int len = 0, currentByte = 0;
        // If the stream ends early, len stays below contentLength and the rest of buf stays zero,
        // yet the whole buf is forwarded.
        while(len < contentLength && (currentByte = bin.read())!=-1 )
        {
            buf[len++] = (byte)currentByte;
        }
        
        Logger.log("Total bytes read from SoapRequest : " + len,Logger.SEVERITY.INFO);
        Logger.log("SOAP Request length - " + buf.length,Logger.SEVERITY.INFO);        
        Logger.log(new String(buf, "UTF-8"));
        
        executeRequest(REQUEST_METHOD.POST,bout,buf);
                
    }//executePostRequest

    private synchronized void executeRequest(REQUEST_METHOD method, BufferedOutputStream bout, byte[] contentToServer) 
            throws Exception
    {

        byte[] response;
        byte[] outheaders;
        Exception finalException = null;
        long startTime = 0;
        
        startTime = System.currentTimeMillis();
        //retry on failure until MAX_RETRY_TIME has elapsed; a successful attempt ends the loop
        while(true)
        {
        	try
        	{
        		// Once the window has passed this block does nothing and the loop breaks, leaving
        		// finalException from the last failed attempt to be reported below.
        		if((System.currentTimeMillis() - startTime) <= MAX_RETRY_TIME)
        		{
		            // Cleared on each attempt, so a success after earlier failures sends no error
		            // text.
		            finalException = null;
		            //execute the actual HTTP Request
		            response = HttpClient.executeRequest(method,requestUrl,headers,contentToServer);
		            Logger.log("Response from HttpClient length - " + response.length, Logger.SEVERITY.INFO);
		            Logger.log(new String(response, "UTF-8"));
		            //prepare the outgoing header stream
		            outheaders = prepareHeaders();
		            
		            byte[] outres = new byte[outheaders.length + response.length];
		            //now copy the headers and api response to bout and print to client
		            System.arraycopy(outheaders,0,outres,0, outheaders.length);
		            System.arraycopy(response, 0, outres, outheaders.length, response.length);
		            
		            bout.write(outres);
        		}
        	}
        	catch(Exception ex)
        	{
        		Logger.log(ex);
                finalException = ex;
                //wait between RETRY_INTERVAL/2 and RETRY_INTERVAL before retrying
                int time = RETRY_INTERVAL/2 + (new Random().nextInt(RETRY_INTERVAL/2));
                Thread.sleep(time);
                continue;
        	}
        	break;
        }
        // The error text is sent without any HTTP status line or headers, as the whole response to
        // the client.
        if (finalException != null)
        {
        	bout.write(finalException.toString().getBytes());
        }
                
            bout.flush();
           
        Logger.log("Response sent to SSJ client", Logger.SEVERITY.INFO);
    }


    /*
    ======================================================================
    * <p>prepareHeaders</p>
    * 
    * This function builds the fixed HTTP response headers sent back to
    * the SSJ Client and returns them as a ByteArray
    * 
    ======================================================================
    */
    private synchronized byte[] prepareHeaders()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss") ;
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = new StringBuffer().append("Date: ").append(sdf.format(cal.getTime())).append(" GMT").append("\n").toString();
        
        String header = "HTTP/1.1 200 OK\n";
        header = new StringBuffer().append(header).append(date).toString();
        // No Content-Length is sent, so the client finds the end of the body when the connection
        // closes; closing bout in processRequest is what completes the response.
        header = new StringBuffer().append(header).append("Connection: close\n").toString();
        header = new StringBuffer().append(header).append("Server: Systinet Server for Java/6.5.2 (Java/1.5.0_04; Windows XP/5.1; build SSJ-6.5.2-20060418-2005)\n").toString();
        header = new StringBuffer().append(header).append("Content-Type: text/xml; charset=utf-8\n").toString();
        // The empty line ends the header block; the response body is appended straight after it.
        header = new StringBuffer().append(header).append("\n").toString();
        
        return header.getBytes();
    }//prepareHeaders
}
