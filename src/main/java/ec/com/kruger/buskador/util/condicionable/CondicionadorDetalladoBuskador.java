/*
 * Turns a spaced condition into a query string, writing each word as a name: or contents: term
 * chosen by the flag value, and turning a comma into OR and a plus into AND. The second
 * constructor leaves the tokenizer null, so the fixed name and contents pair is returned instead.
 */
package ec.com.kruger.buskador.util.condicionable;

import ec.com.kruger.buskador.util.BuskadorConstantes;

import java.util.StringTokenizer;

public class CondicionadorDetalladoBuskador implements CondicionableBuskador
{

	/**
	 * Null after the name/content constructor; newCondicionString tests that null to choose its
	 * output.
	 */
	StringTokenizer token;
	int banderas ;
	String name;
	String content;

	public CondicionadorDetalladoBuskador(String condicion, int bandera)
	{
	

		// Splits on whitespace only, so a comma or plus acts as an operator only when spaced
		// apart, e.g. a , b but not a,b.
		token = new StringTokenizer(condicion);
		
		this.banderas= bandera;
	}
	
	public CondicionadorDetalladoBuskador(String name, String content)
	{
		
		this.banderas=-1;
		this.name=name;
		this.content=content;
	}

	/**
	 *
	 * @see CondicionableBuskador#toExpresionRegular()
	 */
	public String toExpresionRegular() 
	{
	return newCondicionString();
		
	}
	
	public String newCondicionString()
	{
		
		String newCondicion="";
		String temp = null;
		boolean firstInstance=true;	
		// Built from a name and a content, the condition is the one that flags 5 give for them.
		if(token == null)
			return "name:"+name+" contents:"+content;
		// Consumes the tokenizer, so a second call on the same instance returns an empty string.
		while(token.hasMoreElements())
		{
			temp=token.nextToken();
			if(!temp.equals(",") && !temp.equals("+"))
			{
				// Flags are compared with == rather than as bits, so a value matching none of the
				// four constants drops every word and keeps only the OR and AND operators.
				if(banderas==BuskadorConstantes.BUSCAR_POR_NOMBRE)
				{
					newCondicion+="name:"+temp+" ";
				}
				else if(banderas==BuskadorConstantes.BUSCAR_POR_CONTENIDO)
				{
					newCondicion+="contents:"+temp+" ";
				}
				else if(banderas==BuskadorConstantes.BUSCAR_POR_NOMBRE_CONTENIDOS)
				{
					// Only the first word becomes a name term and later words become contents
					// terms, e.g. a , b gives name:a OR  contents:b.
					if (firstInstance)
					{
						newCondicion+="name:"+temp;	
						firstInstance=false;
					}
					else
					{
						
						newCondicion+=" contents:"+temp+" ";
					}
					
				}
				else if(banderas==BuskadorConstantes.BUSCAR_POR_CONTENIDO_NOMBRES)
				{
					// Mirror of the case above: the first word is a contents term and later words
					// are name terms.
					if(firstInstance)
					{
						newCondicion+="contents:"+temp;
						firstInstance=false;
					}
					
					else
					{
						newCondicion+=" name:"+temp+" ";
					}
				}
				
				
			}
			
			else
			{
				
				if(temp.equals(","))
				{
					newCondicion+=" OR ";
				}
				else if(temp.equals("+"))
				{
					newCondicion+=" AND ";
				}
			}
			
			
		}
			
		return newCondicion;
	}

}
