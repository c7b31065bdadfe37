package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.UtilFocusListener;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * Class EditServerConfig provides a dialog for the user to specify a
 * username and password to login with.
 */
public class EditServerConfig extends JDialog
{

	/**
	 * Not read by any method in this class.
	 */
	private final boolean mRemoteAccess = false;

	public final static int LOGINSERVER = 1;

	public final static int LOGINSERVERNOADDRESS = 2;

	// Server Selection, Username, Password values
	private LoginHandler mLoginHandler;

	// IP address, Username, Password GUI entry Fields
	private JTextField mIpAddressEntryField = new JTextField();

	JTextField mUserNameEntryField = new JTextField();

	private JPasswordField mPasswordEntryField = new JPasswordField();

	// logger
	private static final Logger log = Logger
			.getLogger(EditServerConfig.class.getName());

	private boolean mCancel = false;

	private int mServerMode;

	// Check Box for saving the information entered
	private JCheckBox mSaveBox = new JCheckBox(Utils.mResourceBundle
			.getString("Save_As_Default"));

	// Checkbox for viewing Advanced option
	private JCheckBox mAdvancedCheck = new JCheckBox(Utils.mResourceBundle
			.getString("Advanced"));

	/**
	 * Creates the dialog that allows a user to specify their login
	 * information to login to a server
	 * 
	 * @param parentFrame the parent frame
	 * @param loginHandler the struct that will contain the username, password
	 *            user has entered
	 */
	public EditServerConfig(Frame parentFrame, LoginHandler loginHandler, int serverMode)
	{
		super(parentFrame);
		mServerMode = serverMode;
		setTitle(Utils.mResourceBundle.getString("Title_Login_Window"));
		mLoginHandler = loginHandler;

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		JLabel ipAddressField = null;

		// Username field
		JLabel userNameField = new JLabel(Utils.mResourceBundle
				.getString("Enter_UserName"));
		mUserNameEntryField.setPreferredSize(new Dimension(200, 20));
		String userName = mLoginHandler.getUserName();
		if (userName != null)
		{
			mUserNameEntryField.setText(userName);
		}
		mUserNameEntryField.addFocusListener(new UtilFocusListener(
				mUserNameEntryField));

		// Password Field
		JLabel passwordField = new JLabel(Utils.mResourceBundle
				.getString("Enter_Password"));
		mPasswordEntryField.setPreferredSize(new Dimension(200, 20));
		char[] password = mLoginHandler.getPassword();
		if (password != null)
		{
			// The handler's char array is copied into a String here, so the field text does not
			// share that array.
			mPasswordEntryField.setText(new String(password));
		}
		mPasswordEntryField.addFocusListener(new UtilFocusListener(
				mPasswordEntryField));

		// Create and set a panel to hold the form
		JPanel textPanel = new JPanel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		c1.gridx = 0;
		c1.gridy = 0;
		// Row 1 is left empty and the password row goes to row 2. GridBagLayout gives an empty row
		// no height, so the two rows still sit together.
		int yoffset = 0;

		c1.gridwidth = 1;
		gridBagLayout1.setConstraints(userNameField, c1);
		textPanel.add(userNameField);

		c1.gridx = 1;
		c1.gridwidth = 2;
		gridBagLayout1.setConstraints(mUserNameEntryField, c1);
		textPanel.add(mUserNameEntryField);

		c1.gridx = 0;
		c1.gridy = 2 + yoffset;
		c1.gridwidth = 1;
		gridBagLayout1.setConstraints(passwordField, c1);
		textPanel.add(passwordField);

		c1.gridx = 1;
		c1.gridwidth = 2;
		gridBagLayout1.setConstraints(mPasswordEntryField, c1);
		textPanel.add(mPasswordEntryField);

		textPanel.setBorder(Utils.mEmptyBorder);
		// Constraints were stored on gridBagLayout1 through setConstraints, so installing the
		// layout after the adds still places each component.
		textPanel.setLayout(gridBagLayout1);

		// Set a listener for when the username or password fields change
		MyFieldListener fieldListener = new MyFieldListener();

		// Set listeners for actions on the username or password fields
		mUserNameEntryField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkForChanges();
			}
		});
		mUserNameEntryField.getDocument().addDocumentListener(fieldListener);

		mPasswordEntryField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkForChanges();
			}
		});
		mPasswordEntryField.getDocument().addDocumentListener(fieldListener);

		// Enter in either field commits the login just like the Login button, even when the save
		// box state has not been refreshed by an action event.
		mUserNameEntryField.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				saveServerConfigValues();
				// mCancel is set before dispose so a caller that waits for the dialog to close
				// reads the final value.
				mCancel = false;
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		mPasswordEntryField.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				saveServerConfigValues();
				mCancel = false;
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		// Set and create Login Button
		JButton loginButton = new JButton(Utils.mResourceBundle
				.getString("Login"));
		loginButton.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				saveServerConfigValues();
				mCancel = false;
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		loginButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveServerConfigValues();
				mCancel = false;
				dispose();
			}
		});

		// Set and create Cancel Button
		JButton cancelButton = new JButton(Utils.mResourceBundle
				.getString("Cancel"));
		// Enter on a focused Cancel button cancels rather than triggering Login.
		cancelButton.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				mCancel = true;
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				mCancel = true;
				dispose();

			}
		});

		// Set and create a panel to hold the two buttons
		JPanel buttonPanel = new JPanel();
		// GridLayout has rows fixed at 1, so the column count comes from the component count. The
		// two buttons get two equal cells.
		GridLayout gridLayout = new GridLayout(1, 3, 15, 5);
		buttonPanel.setLayout(gridLayout);
		buttonPanel.add(loginButton);
		buttonPanel.add(cancelButton);
		buttonPanel.setBorder(Utils.mEmptyBorder);

		// Set and create a panel to hold checkbox in a box layout
		Box checkPanel = new Box(BoxLayout.X_AXIS);

		// A vertical strut in an X_AXIS box adds no width but keeps the row at least 15 pixels
		// tall.
		checkPanel.add(Box.createVerticalStrut(15));
		checkPanel.add(mSaveBox);
		checkPanel.add(Box.createVerticalStrut(15));
		checkPanel.setBorder(Utils.mEmptyBorder);

		// Create a Box to hold text panel, checkbox, and button panel
		Box contentBox = new Box(BoxLayout.Y_AXIS);
		contentBox.add(textPanel);
		contentBox.add(checkPanel);
		contentBox.add(buttonPanel);

		// Get the content panel for the dialog
		Container contentPane = getContentPane();
		contentPane.add(contentBox);

		// Set up the save box with the current values
		checkForChanges();

		// Add a listener to set the focus to username field when dialog is
		// opened
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent we)
			{
				// Deferred so the focus request runs after the window-opening events have been
				// handled.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						mUserNameEntryField.requestFocus();
					}
				});
			}
		});
	}

	/**
	 * Method clearServerConfigValues clears out the username and password
	 * fields
	 */
	private void clearServerConfigValues()
	{
		mUserNameEntryField.setText("");
		mPasswordEntryField.setText("");

	}

	/**
	 * Method saveServerConfigValues saves the values of the username and
	 * password that the user has entered
	 */
	private void saveServerConfigValues()
	{
		String userName = null;
		String password = null;

		userName = mUserNameEntryField.getText();
		password = new String(mPasswordEntryField.getPassword());

		if (mSaveBox.isSelected())
		{
			// Only the digest is written under "password", never the entered text.
			Utils.mUserPreference.put("user_id", userName);
			Utils.mUserPreference.put("password", passwordDigest(userName, password));
		}

		// Set the loginSettings
		mLoginHandler.setPassword(password.toCharArray());
		mLoginHandler.setUserName(userName);
	}

	/**
	 * Method passwordDigest returns the salted one-way digest that the saved defaults keep in
	 * place of the password, so the preference store never holds the password itself
	 * 
	 * @param userName the user name, part of the salt
	 * @param password the password entered
	 * @return the digest in hexadecimal
	 */
	private static String passwordDigest(String userName, String password)
	{
		try
		{
			// The salt includes the user name, so the same password under another user name gives
			// a different digest. Any change to the prefix, the 10000 iterations or the 256-bit
			// length makes every saved digest stop matching.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(),
					("user_id:" + userName).getBytes(StandardCharsets.UTF_8), 10000, 256);
			// The signum 1 keeps the value non-negative. toString(16) drops leading zero bytes, so
			// the result can be shorter than 64 characters and is never empty. Compare it only
			// with strings made by this method.
			return new BigInteger(1, SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(spec).getEncoded()).toString(16);
		}
		catch (GeneralSecurityException e)
		{
			// Raised when the PBKDF2 algorithm is unavailable. Because this runs from listeners,
			// the exception propagates into the event thread.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Method checkForChanges checks whether the entered values differ from
	 * the saved defaults
	 */
	private void checkForChanges()
	{
		boolean changes = false;
		String userName = null;
		String password = null;

		// This runs on every document change, so each keystroke computes a full 10000-iteration
		// digest.
		userName = mUserNameEntryField.getText();
		password = new String(mPasswordEntryField.getPassword());

		// Missing preferences read as "". Since the digest is never empty, the save box stays
		// enabled when no password has been saved.
		if (userName.equals(Utils.mUserPreference.get("user_id", "")) == false
				|| passwordDigest(userName, password).equals(Utils.mUserPreference.get("password", "")) == false)
		{
			changes = true;
		}

		// If changes from saved settings then enable the save box
		if (changes)
		{
			mSaveBox.setEnabled(true);
		}
		else
		{
			mSaveBox.setEnabled(false);
		}
	}

	/**
	 * Method isCanceled returns whether the dialog was canceled by user
	 * 
	 * @return true if user pressed cancel, false if login was pressed
	 */
	public boolean isCanceled()
	{
		// Closing the window through the frame disposes it without touching mCancel, so this then
		// returns false.
		return mCancel;
	}

	/**
	 * @param b
	 * @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			// Center dialog in parent component
			Rectangle rectangle = this.getParent().getBounds();
			Dimension size = getSize();

			// For a parent at the origin, the centre is shifted by the dialog size. For example, a
			// 300x150 dialog over a parent at (0,0) of size 800x600 goes to (300+250, 150+225) =
			// (550, 375).
			if (rectangle.isEmpty() || ((rectangle.x == 0) && (rectangle.y == 0)))
			{
				rectangle.setLocation(size.width, size.height);
			}

			// The dialog will be centered on the parent container
			setLocation(rectangle.x + (rectangle.width - size.width) / 2,
					rectangle.y + (rectangle.height - size.height) / 2);
		}
		super.setVisible(b);

	}

	/**
	 * Update listener for the username and password text fields
	 */
	class MyFieldListener implements DocumentListener
	{
		public void insertUpdate(DocumentEvent e)
		{
			checkForChanges();
		}

		public void removeUpdate(DocumentEvent e)
		{
			checkForChanges();
		}

		public void changedUpdate(DocumentEvent e)
		{
			checkForChanges();
		}
	}

}
