/*
 * Finds classes in the jar archives at the given URLs and returns an instance of each one that is
 * an instance of the given base class. Each URL is read as a zip stream, and every .class entry is
 * turned into a class name. That class is loaded through the current thread's context class loader
 * and created with newInstance. Classes that fail to load or construct, and URLs that fail to
 * read, are reported and skipped, so one bad entry or archive does not stop the search.
 */
package com.mileren.grid.master;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ClassIdentifier {

	/**
	 * Interrogates the specified URLs (jars) and returns instances of the
	 * specified Base class
	 * 
	 * @param baseClass The Base class to identify
	 * @param urls The URLs to search
	 * @return Array of all loadable classed which are instances of the specified
	 *         baseClass
	 */
	static Object[] find( Class baseClass, URL[] urls ) {
		if( baseClass == null )
			throw new NullPointerException( "baseClass is null" );
		if( urls == null )
			throw new NullPointerException( "urls is null" );
		ArrayList matches = new ArrayList();
		for( int i = 0; i < urls.length; i++ ) {
			BufferedInputStream bis = null;
			ZipInputStream zis = null;
			try {
				URLConnection conn = urls[i].openConnection();
				bis = new BufferedInputStream( conn.getInputStream( ) );
				zis = new ZipInputStream( bis );
				ZipEntry ze = null;
				// getNextEntry returns null at the end of the archive, which ends the scan of this
				// URL.
				while( ( ze = zis.getNextEntry() ) != null ) {
					if( ze.isDirectory() )
						continue;
					if( !ze.getName().endsWith( ".class" ) )
						continue;
					System.out.println("ze.getName()="+ze.getName()+","+"getSize()="+ze.getSize());
					// Drops the six characters of ".class" and turns path separators into dots, so
					// "com/a/B.class" becomes "com.a.B".
					String className = ze.getName().substring( 0, ze.getName().length() - 6);
					className = className.replace('/', '.');
					try {
						final Thread currentThread = Thread.currentThread();
						// The loader is read inside a privileged block so the lookup runs with
						// this class's own permissions.
						ClassLoader cl = (ClassLoader)
							AccessController.doPrivileged(
							new PrivilegedAction() {
								public Object run() {
									return currentThread.getContextClassLoader();
								}
							});
						// Only concrete classes with an accessible no-arg constructor get past
						// this call. Any constructor side effects run for every class found, even
						// ones that fail the isInstance test.
						Object instance = cl.loadClass( className ).newInstance();
						if( baseClass.isInstance( instance ) )
							matches.add( instance );
					} catch( Exception e ) {
						System.err.println( "Could not instantiate " + className );
					} catch( LinkageError e ) {
						System.err.println( "Could not instantiate " + className );
					}
				}
			} catch( java.io.IOException e ) {
				e.printStackTrace();
			} finally {
				if( zis != null ) {
					try {
						zis.close();
					} catch( IOException e ) {
					}
				}
				if(bis!=null) {
					try {
						bis.close();
					} catch( IOException e ) {
					}
				}
			}
		}
		// Returns an empty array when nothing matched.
		return matches.toArray( new Object[matches.size()] );
	}

}
