/*
 * Client side of a date spinner. createBasicObject stores the bounds, initial time, step field and
 * pattern sent by the server, then builds BasicSpinner, whose constructor reads them, captures the
 * editor field and sets the starting time. postInitializeState then attaches the change, key and
 * focus listeners. Each model change is sent to the server and passed on to enabling targets and
 * changed listeners, while typing sets a dirty flag that is reported once.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.client.util.IChangedListener;
import com.ulcjava.base.client.util.IEnablingSource;
import com.ulcjava.base.client.util.IEnablingTarget;
import com.ulcjava.base.client.util.IHasChangedSource;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.JTextComponent;

public class UIDateSpinner extends UIComponent implements ChangeListener, IEnablingSource, IHasChangedSource, IEnablingTarget, DirtyChangeListener
{
  private List<IEnablingTarget> enablingTargets;
  private Vector<IChangedListener> changedListeners;
  private Date value;
  private Comparable start;
  private Comparable end;
  private Date initial;
  private String formatString;
  private JFormattedTextField textField; 
  private Color background;
  private boolean isDirty = false;
  private static final String TIME_FORMAT = "HH:mm";
  private static final String TIME_FORMAT2 = "mm:ss";
  private static final int NUM_TIME_COLUMNS = 4;
  boolean isModified = false;

  
  protected class BasicSpinner extends JSpinner
  {
    public BasicSpinner() {
    }
    
    /**
     * Reads initial and formatString from the outer instance, so createBasicObject must assign
     * them first; it also stores the editor field that postInitializeState and the other methods
     * rely on.
     */
    public BasicSpinner(SpinnerModel mdl)
    {
      super(mdl);
      JFormattedTextField field = ((JSpinner.DefaultEditor)this.getEditor()).getTextField();
      UIDateSpinner.this.textField = field;

      Calendar cal = GregorianCalendar.getInstance();
      if ( null != UIDateSpinner.this.initial ) {
          cal.setTime(UIDateSpinner.this.initial);
      } else {
          cal.setTime(new Date());
      }
      // Start one minute after the initial (or current) time.
      cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 1);
      UIDateSpinner.this.background = field.getBackground();
      
      DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)field.getFormatterFactory();
      DateFormatter formatter = (DateFormatter)formatterFactory.getDefaultFormatter();
      // The cast assumes the editor's default formatter is a DateFormatter; formatString replaces
      // the pattern the editor chose.
      formatter.setFormat(new SimpleDateFormat(formatString));

      // Time-only patterns, compared without regard to case, get a four-column field.
      if (UIDateSpinner.TIME_FORMAT.equalsIgnoreCase(formatString) ||
          UIDateSpinner.TIME_FORMAT2.equalsIgnoreCase(formatString)) {
          field.setColumns(UIDateSpinner.NUM_TIME_COLUMNS);
      }
      // Set before postInitializeState adds the change listener, so this change produces no event.
      this.getModel().setValue( cal.getTime() );
    }
  }

  public UIDateSpinner() {
	  enablingTargets = new ArrayList<IEnablingTarget>();
	  changedListeners = new Vector<IChangedListener>();
  }
  
  /**
   * arguments holds start, end, initial, step field and pattern, in that order; a null step field
   * defaults to Calendar.MINUTE.
   */
  protected Object createBasicObject(Object[] arguments)
  {
    start = (Comparable)arguments[0];
    end = (Comparable)arguments[1];
    initial = (Date)arguments[2];
    Integer calendarField = (Integer)arguments[3];
    formatString = (String)arguments[4];
    
    int field = (calendarField == null ? Calendar.MINUTE : calendarField.intValue());
    value = new Date();
    if (start != null)
      value = (Date)start;
    // SpinnerDateModel rejects a value outside start..end with IllegalArgumentException, so with
    // no start, the current time must not be later than end.
    SpinnerDateModel spinnerDateModel = new SpinnerDateModel(value, start, end, field);
    spinnerDateModel.setStart(start);
	return new BasicSpinner(spinnerDateModel);
  }

  public BasicSpinner getBasicSpinner()
  {
    return (BasicSpinner)getBasicObject();
  }
  
  @Override
  protected void postInitializeState()
  {
    super.postInitializeState();
    textField.setDragEnabled(false);
    textField.setDropTarget(null);
    getModel().addChangeListener(this);
    // the server learns the value that the spinner took before it listened
    updateStateULC("value", getValue());
    installKeyListener();
    installFocusListener();
  }
  
  private void installFocusListener(){
		textField.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				fireFocusChangedULC(true);
			}
			public void focusLost(FocusEvent e)
			{
				fireFocusChangedULC(false);
			}
		});
  }
    
  /**
   * keyPressed records whether the key modifies the field, and the next keyTyped marks the spinner
   * dirty if it does. A key typed with Shift held, or with Alt held on macOS, also marks it dirty.
   * The flag is cleared after every typed key.
   */
  private void installKeyListener(){
	  textField.addKeyListener(new KeyAdapter() {
		  public void keyTyped(KeyEvent e) {
			  if(isModified){
				  updateDirty();
				  isModified = false;
			  } else {
				  if(e.isShiftDown()){
					  updateDirty();
				  } else if(ClientUtilities.isMacOS() && e.isAltDown()){
					  updateDirty();
				  }
				  isModified = false;
			  }
          }
          
          public void keyPressed(KeyEvent e){
        	  if(ClientUtilities.isFieldModified(e))
        		  isModified = true;
        	  else
        		  isModified = false;
          }
        });
  }

  public SpinnerDateModel getModel()
  {
    return (SpinnerDateModel)getBasicSpinner().getModel();
  }
  
  /**
   * A newly added target immediately receives the current enabling state, which is true whenever
   * the spinner has a value.
   */
  public void addTarget(IEnablingTarget target)
  {
    enablingTargets.add(target);
    target.setEnabled(isEnabling());
  }

    public boolean isEnabling() {
        return (getBasicSpinner().getValue() != null);
    }

  public void removeTarget(IEnablingTarget target)
  {
    enablingTargets.remove(target);
  }
  
  public void setBackground(Color c)
  {
    textField.setBackground(c);
  }
  
  public void resetBackground()
  {
    textField.setBackground(background);
  }
  
	public void addHasChangedListener(IChangedListener listener)
	{
		changedListeners.add(listener);
	}

	public void removeHasChangedListener(IChangedListener listener)
	{
		changedListeners.remove(listener);
	}
		
  /**
   * Runs on every model change, including changes made through setValue. The order is: enabling
   * targets, then the "value" state, then the "valueChanged" event, then local changed listeners.
   */
  public void stateChanged(ChangeEvent e)
  {
    notifyEnablingTargets();
    updateStateULC("value", getValue());
    fireValueChangedULC();
    for (IChangedListener l:changedListeners)
      l.changed();
  }
  
  public Object getValue()
  {
    return getBasicSpinner().getValue();
  }
  
  public void setValue(Date object)
  {
      getModel().setValue(object);
  }
  
  public String getSelectedText() {
	  return textField.getSelectedText();
  }
  
  public void setDirty(boolean dirty){
	  isDirty = dirty;
  }
  
  /**
   * Sends "dirty" only on the change from clean to dirty, so repeated edits send a single update.
   * setDirty changes the flag without telling the server, so after setDirty(true) nothing is sent
   * until resetDirty.
   */
  public void updateDirty(){
	  if(!isDirty){
		  isDirty = true;
		  updateStateULC("dirty", isDirty); 
	  }
  }
  
  public void resetDirty(){
	  isDirty = false;
	  updateStateULC("dirty", isDirty);
  }

  /**
   * Deferred with invokeLater so that the selection is made after the events already queued have
   * been handled.
   */
  public void selectAll(){
      final JTextComponent textComponent = textField;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          textComponent.selectAll();
        }
      });
  }

  protected void fireValueChangedULC()
  {
    fireEventULC("valueChanged", "valueChanged", EMPTY_ARGUMENTS);
  }

	protected void fireFocusChangedULC(boolean focusGained)
	{
		updateStateULC("focusChanged", focusGained);
	}
  
  private void notifyEnablingTargets()
  {
    for(Iterator<IEnablingTarget> iterator = enablingTargets.iterator(); iterator.hasNext();)
    {
      IEnablingTarget target = iterator.next();
      target.setEnabled(isEnabling());
    }
  }
}
