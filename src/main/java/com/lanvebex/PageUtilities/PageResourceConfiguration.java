package com.lanvebex.PageUtilities;

import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.framework.ui.UICache;

import matrix.db.Context;

public class PageResourceConfiguration
{
	private static final String PAGE_DESCRIPTION = "Page for Parameterization Central Configuration";
	private static final String PAGE_COMMENT = "Page for Parameterization Central Configuration";
	   
   

	private static String addPage( Context context, String tenantBasedName ) throws FrameworkException
	{
		String FPResponse = "";

		try
		{
			FPResponse = MqlUtil.mqlCommand( context, false, "add page $1;", true, tenantBasedName );

		}
		 catch (FrameworkException exc)
         {
             // Failures are printed and thrown on, so no update goes on without its page.
             exc.printStackTrace();
             throw exc;
         }
		return FPResponse;
	}
	
	private static boolean pageExists(Context context,String pageName) throws FrameworkException 
	{
		boolean pageExists = false;
		
		String response = MqlUtil.mqlCommand(context,"list page $1",pageName);
		// The page exists only if the listing returns exactly its name, ignoring case and
		// surrounding blanks.
		if(response!=null && pageName.equalsIgnoreCase(response.trim())) 
		{
			pageExists = true;
		}
		return pageExists;
				
	}
	
	public static String read(Context context,String pageName) throws FrameworkException 
	{
		String response = "";
		// An absent page reads as empty content rather than failing.
		if(!pageExists(context,pageName))
		{
			return response;		
		}
		response = MqlUtil.mqlCommand(context,"print page $1 select content dump",pageName);
	
		return response;				
	}
	

	private static String storePage( Context context, String tenantBasedName,String pageContent ) throws FrameworkException
	{
		String FPResponse = "";

		try
		{
			FPResponse = MqlUtil.mqlCommand( context, false, "modify page $1 content '$2';", true, tenantBasedName,pageContent );

		}
		 catch (FrameworkException exc)
         {
             exc.printStackTrace();
             throw exc;
         }
		return FPResponse;
	}


	
	/* Principe : on réecrit toujours la page en fonction de la page actuelle.
	 * Si la page n'existe pas, on la crée.*/
	public static void UpdatePage(Context context, String key, String value,String locale) throws FrameworkException
	{
		// One page per locale, e.g. locale "fr" gives "emxFrameworkStringResource_fr.properties".
		String pageName = "emxFrameworkStringResource_" + locale + ".properties";

		
		String tenant = context.getTenant();
		
		
		if (tenant != null && !tenant.isEmpty()){
			String defaultTenant = "globalUser";
		}
		if(!pageExists(context, pageName))
		{

			// create the page if it does not exist yet
			addPage( context, pageName );

		}
		
		String newConfig = "";	
		int AddPosition = -1;
		newConfig =  key + "=" + value;
		
		String pageContent = "";
		pageContent = read(context, pageName);
		
		// Each entry stands on its own line, so the key is looked for with the newline before it
		// and the '=' after it: a key that only begins or ends another key is not taken for it.
		// The content is searched with a newline in front, so an entry on the first line is found too.
		String keyLine = "\n" + key + "=";
		//page vide ou ne contenant pas encore la clé
		if (pageContent.isEmpty() || ! ("\n" + pageContent).contains(keyLine))
		{
			// The entry is wrapped in newlines so it sits on its own line, even after a last line
			// that has no newline.
			pageContent += "\n" + newConfig + "\n";
		}
		else 
		{  
			AddPosition = ("\n" + pageContent).indexOf(keyLine);
			
			// Is the New Config Line even in the body of the page?
			if ( AddPosition >= 0 )
			{
				String AfterPosition = pageContent.substring(AddPosition,pageContent.length());
				// The line to replace runs from the key up to the next newline, or to the end of a
				// last line that has none.
				int lineEnd = AfterPosition.indexOf("\n");
				String currentLine = lineEnd < 0 ? AfterPosition : AfterPosition.substring(0, lineEnd);
				pageContent = pageContent.substring(0, AddPosition) + newConfig + AfterPosition.substring(currentLine.length());				
			}

			}
		

		// Write PageData to the page in matrix
		storePage(context, pageName, pageContent );
		//Reinit the cache
		
		UICache.clearTenantCache(context);		
	}
	
}
