/*
 * Binds an array of Listado rows to list items. A row layout is inflated only when no recycled
 * view is given. Its text view is cached in a tag holder, so recycled rows skip the lookup.
 */
package es.telvalix.potencias;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ListadoAdapter extends ArrayAdapter<Listado>{

	Context context; 
	int layoutResourceId;  
	Listado data[] = null; 
	
	public ListadoAdapter(Context context, int layoutResourceId, Listado[] data) 
	{ 
		super(context, layoutResourceId, data); 
		this.layoutResourceId = layoutResourceId; 
		this.context = context; this.data = data; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{ 
		View row = convertView; 
		ListadoHolder holder = null; 
		
		if(row == null) 
		{ 
			// The context must be an Activity, since its inflater is reached by casting.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater(); 
			row = inflater.inflate(layoutResourceId, parent, false); 
			holder = new ListadoHolder(); 
			holder.txtProducto = row.findViewById(R.id.txtProductoItem); 
			
			row.setTag(holder); 
		}else 
		{
			holder = (ListadoHolder)row.getTag(); 
			}
		            
		// Position indexes the array kept here, which is the same array handed to the superclass.
		Listado listado = data[position]; 
		holder.txtProducto.setText(listado.producto);
		       
		return row; 
	}
	
	static class ListadoHolder 
	{ 
		TextView txtProducto;
	}
	

}//Listado Adapter
